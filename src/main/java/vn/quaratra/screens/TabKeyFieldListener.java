/*
 * Text field listener that calls showKeyboard on a stored field when the typed character is a tab.
 * Every other key is ignored.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import vn.me.a.screen.FilteredTextField;

final class TabKeyFieldListener implements TextField.TextFieldListener {
    final FilteredTextField field;

    TabKeyFieldListener(FilteredTextField field) {
        this.field = field;
    }

    @Override
    public void keyTyped(TextField tf, char key) {
        // equalsIgnoreCase makes no difference for a tab character, so this is an exact tab test.
        if (Character.toString(key).equalsIgnoreCase("\t")) {
            field.showKeyboard();
        }
    }
}
