/*
 * Press-scale and tap handling for a text button. While the button is enabled, pointer 0 going
 * down shrinks it to 0.9 around its centre over 0.2 seconds with circular easing, and releasing or
 * panning animates it back to 1 with full alpha. Every tap plays a click, and a single enabled tap
 * runs the callback and then sets the scale to 1.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

final class TextButtonPressScaleListener extends ActorGestureListener {

    final TextButton button;
    final ActionCallback action;

    TextButtonPressScaleListener(TextButton button, ActionCallback action) {
        this.button = button;
        this.action = action;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();

        GameController.playSound(SoundEffect.CLICK);

        if (!this.button.isDisabled()) {
            // Taps after the first in a series are ignored, so a double tap runs the callback
            // once.
            if (count == 1) {
                // The callback is invoked without a null check, so action must be non-null when
                // this listener is built.
                action.actionPerformed(this.button);
                // Resets scale straight away rather than waiting for the release animation.
                this.button.setScale(1f);
            }
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && !this.button.isDisabled()) {
            // Transform is needed for the scale to be drawn.
            this.button.setTransform(true);
            // The origin sits at the centre, e.g. (50, 20) for a 100 by 40 button, so it shrinks
            // toward its middle.
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only pointer 0 is handled, pairing each shrink with its restore.
        if (pointer == 0 && !this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            this.button.setTransform(true);
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // A pan ends the press look: full alpha and an animation back to scale 1.
        if (!this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }
}
