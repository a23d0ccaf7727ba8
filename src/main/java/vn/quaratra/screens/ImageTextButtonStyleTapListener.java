/*
 * Press-scale behaviour for an image-text button whose style has no down drawable. Pressing with
 * pointer 0 shrinks it to 90% around its centre over 0.2 seconds with circular easing, and
 * releasing or panning grows it back to full size. Every tap plays a click, and a single tap on an
 * enabled button runs the callback and then sets the scale straight to 1.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

final class ImageTextButtonStyleTapListener extends ActorGestureListener {

    final ImageTextButton button;
    final ActionCallback action;

    ImageTextButtonStyleTapListener(ImageTextButton button, ActionCallback action) {
        this.button = button;
        this.action = action;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();

        GameController.playSound(SoundEffect.CLICK);

        if (!this.button.isDisabled()) {
            if (action != null && count == 1) {
                action.actionPerformed(this.button);
                // Setting the scale directly after the callback puts the button at full size at
                // once instead of waiting for the release animation.
                this.button.setScale(1f);
            }
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // When the style has a down drawable, pressing changes the drawable and no scaling is
        // done.
        if (pointer == 0 && !this.button.isDisabled() && this.button.getStyle().down == null) {
            // Transform must be on for the scale to show when the button is drawn.
            this.button.setTransform(true);
            // A centred origin makes it shrink toward its middle rather than its lower-left
            // corner: a 200 by 80 button gets origin (100, 40).
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && !this.button.isDisabled() && this.button.getStyle().down == null) {
            // Alpha is reset along with the scale, so the button ends fully opaque after a
            // release.
            this.button.getColor().a = 1f;
            this.button.setTransform(true);
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // The gesture listener reports a pan once the touch moves beyond the tap area; undoing the
        // shrink then keeps a drag from leaving the button small.
        if (!this.button.isDisabled() && this.button.getStyle().down == null) {
            this.button.getColor().a = 1f;
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }
}
