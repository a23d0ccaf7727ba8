/*
 * Press-scale and tap handling for a text button. While enabled, pointer 0 going down shrinks it
 * to 0.9 about its centre through a sequence action, and releasing or panning animates it back to
 * 1 at full alpha. Every tap plays a click, and a single enabled tap runs the callback and then
 * sets the scale to 1.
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

final class TextButtonSequenceTapListener extends ActorGestureListener {
    final TextButton button;
    final ActionCallback action;

    TextButtonSequenceTapListener(TextButton button, ActionCallback action) {
        this.button = button;
        this.action = action;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();

        GameController.playSound(SoundEffect.CLICK);

        if (!this.button.isDisabled()) {
            if (count == 1) {
                // The callback is called without a null check, so action must be non-null.
                action.actionPerformed(this.button);
                // Puts the button at full size without waiting for the release animation.
                this.button.setScale(1f);
            }
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && !this.button.isDisabled()) {
            // Transform has to be on for the scale to appear.
            this.button.setTransform(true);
            // Scales about the centre: a 90 by 30 button uses origin (45, 15).
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);

            // The sequence holds a single scaleTo step, so it runs just like a plain scaleTo over
            // 0.2 seconds.
            this.button.addAction(Actions.sequence(
                    Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.circle)
            ));
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only pointer 0 is handled, matching the press, so other fingers do not change the look.
        if (pointer == 0 && !this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            this.button.setTransform(true);
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // A pan restores alpha and animates back to scale 1, so a drag does not leave the button
        // shrunk.
        if (!this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }
}
