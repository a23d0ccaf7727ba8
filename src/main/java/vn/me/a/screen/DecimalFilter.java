/*
 * Text field filter that accepts a typed character only when the field's current text plus that
 * character contains nothing but digits and dots.
 */
package vn.me.a.screen;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DecimalFilter implements TextField.TextFieldFilter {

    @Override
    public boolean acceptChar(TextField field, char c) {
        String str = field.getText() + c;
        Matcher matcher = Pattern.compile("[^0-9\\.]").matcher(str);
        boolean find = matcher.find();
        return !find;
    }

}
