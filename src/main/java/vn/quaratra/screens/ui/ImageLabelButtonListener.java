package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

/**
 * Gives an ImageLabelButton its pressed look and click action. touchDown swaps in whichever
 * pressed drawables and pressed background the style has, touchUp restores the image and frame
 * from the selected flag and resets the background, and tap plays the click sound and sends the
 * button's type to its listener. Any pressed drawable missing from the style leaves the matching
 * part unchanged during the touch.
 */
class ImageLabelButtonListener extends ActorGestureListener {
    final ImageLabelButton button;

    ImageLabelButtonListener(ImageLabelButton button) {
        this.button = button;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
        if (button.style.pressedDrawable != null)
            button.image.setDrawable(button.style.pressedDrawable);
        if (button.style.pressedCheckedDrawable != null)
            button.frameImage.setDrawable(button.style.pressedCheckedDrawable);
        if (button.style.pressedBackground != null)
            button.setBackground(button.style.pressedBackground);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int buttonCode) {
        // A selected button keeps its pressed image after release; otherwise the normal image
        // returns.
        if (button.style.pressedDrawable != null)
            button.image.setDrawable(button.selected ? button.style.pressedDrawable : button.style.normalDrawable);
        else
            button.image.setDrawable(button.style.normalDrawable);
        if (button.style.pressedCheckedDrawable != null)
            button.frameImage.setDrawable(button.selected ? button.style.pressedCheckedDrawable : button.style.checkedNormalDrawable);
        else
            button.frameImage.setDrawable(button.style.checkedNormalDrawable);
        // The background is always reset on release, even if the style has none.
        button.setBackground(button.style.background);
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int buttonCode) {
        // Without a listener the tap does nothing, including no click sound.
        if (button.listener != null) {
            GameController.playSound(SoundManager.SoundEffect.CLICK);
            button.listener.actionPerformed(button.type);
        }
    }
}
