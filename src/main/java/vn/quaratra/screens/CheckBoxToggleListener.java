/*
 * Flips a check box's checked state on a tap and leaves disabled boxes unchanged.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class CheckBoxToggleListener extends ActorGestureListener {

    final CheckBox box;

    CheckBoxToggleListener(CheckBox box) {
        this.box = box;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // Only the first tap of a series counts, so a quick double tap flips the box once instead
        // of twice.
        if (count == 1) {
            if (!box.isDisabled()) {
                box.setChecked(box.isChecked() ? false : true);
            }

        }
    }
}
