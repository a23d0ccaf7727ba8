/*
 * Handles touches on a ClearableTextField. A press inside the clear button's area empties the text
 * and reopens the keyboard, and any other press falls back to normal text field handling.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import vn.quaratra.screens.TextUtils2;
import vn.me.util.AppLog;

class ClearButtonClickListener extends TextField.TextFieldClickListener {
    final ClearableTextField owner;

    ClearButtonClickListener(ClearableTextField owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // The eraser only reacts when the style has a clear drawable and the field allows
        // clearing.
        boolean able = ((ClearableTextField.ClearButtonStyle) owner.getStyle()).clearDrawable != null
                && owner.clearEnabled;

        if (!able) {
            return super.touchDown(event, x, y, pointer, button);
        }
        if (pointer == 0 && button != Input.Buttons.LEFT) {
            return false;
        }
        if (owner.isDisabled()) {
            return true;
        }
        setCursorPosition(x, y);
        owner.startSelection();

        // clearBounds is in the field's local coordinates, and ClearableTextField.draw sets its x
        // and y.
        if (owner.clearBounds.contains(x, y)) {
            AppLog.info(ClearableTextField.TAG, TextUtils2.describeFields("touchDown", "rectEraser", "x", owner.clearBounds, x));
            owner.setText("");
            owner.showKeyboard();
            return true;
        }

        return super.touchDown(event, x, y, pointer, button);
    }
}
