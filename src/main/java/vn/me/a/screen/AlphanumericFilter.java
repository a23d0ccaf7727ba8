/*
 * Text field filter that admits only characters Java classifies as letters or digits, rejecting
 * spaces and punctuation.
 */
package vn.me.a.screen;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class AlphanumericFilter implements TextField.TextFieldFilter {

    @Override
    public boolean acceptChar(TextField field, char c) {
        if (Character.isLetterOrDigit(c)) {
            return true;
        }
        return false;
    }

}
