/*
 * Gives a text button a press-scale effect and click handling. While enabled, pointer 0 going down
 * shrinks it to 0.9 about its centre over 0.2 seconds, and releasing or panning brings it back to
 * 1 at full alpha. Every tap clicks, and a single enabled tap runs the callback and then snaps the
 * scale to 1.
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

final class TextButtonScaleTapListener2 extends ActorGestureListener {

    final TextButton button;
    final ActionCallback action;

    TextButtonScaleTapListener2(TextButton button, ActionCallback action) {
        this.button = button;
        this.action = action;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();

        // The click plays before any check, so disabled buttons still make a sound.
        GameController.playSound(SoundEffect.CLICK);

        if (!this.button.isDisabled()) {
            if (count == 1) {
                // The callback has no null guard here, so action must be set.
                action.actionPerformed(this.button);
                // Forcing scale 1 right away means the button is shown at full size straight after
                // the action runs.
                this.button.setScale(1f);
            }
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && !this.button.isDisabled()) {
            // Scaling has no visible effect unless transform is enabled.
            this.button.setTransform(true);
            // The centred origin keeps the shrink symmetric: a 160 by 60 button scales about (80,
            // 30).
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Resets alpha too, so the button ends fully opaque after release.
        if (pointer == 0 && !this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            this.button.setTransform(true);
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // When a touch turns into a drag, this undoes the shrink so the button does not stay
        // pressed-looking.
        if (!this.button.isDisabled()) {
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
            this.button.getColor().a = 1f;
        }
    }
}
