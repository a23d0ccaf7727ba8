/*
 * Gesture listener for one bet button on the slider panel: each tap, touch-down, touch-up and pan
 * moves the shared slider of its BetSliderLayer to the value the button was bound to. Touches also
 * dim or restore the button's alpha as press feedback. layoutButtons attaches one instance per
 * button through bindButton.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class BetButtonListener extends ActorGestureListener {
    final BetSliderLayer layer;
    /**
     * Slider value this button selects; in level mode it is an index into BET_LEVELS, supplied by
     * layoutButtons.
     */
    final int index;
    final ImageTextButton button;

    BetButtonListener(BetSliderLayer layer, int index, ImageTextButton button) {
        this.layer = layer;
        this.index = index;
        this.button = button;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int mouseButton) {
        this.layer.slider.setValue(this.index);
        super.tap(event, x, y, count, mouseButton);
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
        if (pointer == 0 && !this.button.isDisabled()) {
            // Only the first pointer dims an enabled button, so extra fingers don't change the
            // feedback.
            this.button.getColor().a = 0.7F;
        }

        this.layer.slider.setValue(this.index);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
        if (pointer == 0 && !this.button.isDisabled()) {
            this.button.getColor().a = 1.0F;
        }

        this.layer.slider.setValue(this.index);
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (!this.button.isDisabled()) {
            // Pan restores full alpha for any pointer, undoing the touch-down dim once a drag
            // starts.
            this.button.getColor().a = 1.0F;
        }

        this.layer.slider.setValue(this.index);
    }
}
