/*
 * Gives an image-text button a press-scale effect whatever its style. While enabled, pointer 0
 * going down shrinks it to 0.9 around its centre over 0.2 seconds, and releasing or panning
 * animates it back to 1 with full alpha. Every tap plays a click; a single enabled tap runs the
 * callback and then forces the scale to 1.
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

final class ImageTextButtonTapListener extends ActorGestureListener {

    final ImageTextButton button;
    final ActionCallback action;

    ImageTextButtonTapListener(ImageTextButton button, ActionCallback action) {
        this.button = button;
        this.action = action;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();

        GameController.playSound(SoundEffect.CLICK);

        if (!this.button.isDisabled()) {
            // A null action skips the callback and the scale reset, and taps after the first in a
            // series are ignored.
            if (action != null && count == 1) {
                action.actionPerformed(this.button);
                // Sets full size at once, without waiting for the release animation to finish.
                this.button.setScale(1f);
            }
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Unlike the style-checked listener, this one scales even when the style has a down
        // drawable.
        if (pointer == 0 && !this.button.isDisabled()) {
            this.button.setTransform(true);
            // Setting the origin to half the width and height scales around the centre: a 120 by
            // 50 button scales about (60, 25).
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only pointer 0 is handled, matching touchDown, so a second finger cannot undo the first
        // finger's press.
        if (pointer == 0 && !this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            this.button.setTransform(true);
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // A drag that turns into a pan restores alpha and animates back to full size, so the
        // button does not stay shrunk.
        if (!this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }
}
