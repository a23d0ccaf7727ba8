/*
 * On-screen keyboard hook for FilteredTextField: each show or hide request is posted as a
 * ScrollToFieldTask to run on the render thread, which scrolls the field into view and then
 * toggles the keyboard.
 */
package vn.me.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

class FieldKeyboard implements TextField.OnscreenKeyboard {
    final FilteredTextField field;
    final FilteredTextField.KeyboardToggleListener callback;

    FieldKeyboard(FilteredTextField filteredTextField, FilteredTextField.KeyboardToggleListener listener) {
        field = filteredTextField;
        callback = listener;
    }

    @Override
    public void show(boolean visible) {
        Gdx.app.postRunnable(new ScrollToFieldTask(this, visible));
    }
}
