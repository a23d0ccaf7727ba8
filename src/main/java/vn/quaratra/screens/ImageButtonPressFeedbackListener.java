/*
 * Gesture listener for an image button that plays a click on every tap and runs the callback on
 * single taps while the button is enabled. When feedback is on, it dims the button to 0.7 alpha
 * while the first pointer is down and restores full alpha on release.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

final class ImageButtonPressFeedbackListener extends ActorGestureListener {

    final ImageButton button;
    final ActionCallback action;
    /**
     * When false, touchDown and touchUp leave alpha alone and only tap handling remains.
     */
    final boolean feedback;

    ImageButtonPressFeedbackListener(ImageButton button, ActionCallback action, boolean feedback) {
        this.button = button;
        this.action = action;
        this.feedback = feedback;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();

        // The sound plays before the disabled and count checks, so disabled buttons and repeat
        // taps still click.
        GameController.playSound(SoundEffect.CLICK);

        if (!this.button.isDisabled()) {
            // A null action skips the callback, and taps after the first in a series are ignored.
            if (action != null && count == 1) {
                action.actionPerformed(this.button);
            }
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only pointer 0 drives the dim, so a second finger neither dims the button nor restores
        // it.
        if (pointer == 0 && !this.button.isDisabled() && feedback) {
            this.button.getColor().a = 0.7f;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && !this.button.isDisabled() && feedback) {
            this.button.getColor().a = 1f;
        }
    }
}
