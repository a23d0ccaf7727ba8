/*
 * Gives an image button a press animation. On a first-pointer touch down it scales to 0.9 around
 * its centre over 0.2 seconds with circle easing, and on touch up it scales back to 1. A tap plays
 * the click sound, then, for an enabled button and a count of 1, calls the callback with the
 * button itself and sets the scale to 1 at once. Disabled buttons skip the animations and the
 * callback.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

final class ImageButtonPressListener extends ActorGestureListener {
    final ImageButton button;
    final ActionCallback callback;

    ImageButtonPressListener(ImageButton button, ActionCallback callback) {
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();
        // The click plays before the disabled check, so a tap on a disabled button still sounds.
        GameController.playSound(SoundManager.SoundEffect.CLICK);
        if (this.button.isDisabled()) {
            return;
        }
        if (count == 1) {
            // There is no null check here, so a callback must be supplied. The argument is the
            // button, not the event target.
            callback.actionPerformed(this.button);
            // Forces the scale to 1 at once rather than waiting for the release animation to
            // finish.
            this.button.setScale(1);
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != 0) {
            return;
        }
        if (this.button.isDisabled()) {
            return;
        }
        // A Group's scale only renders with transform on. Setting the origin to half the width and
        // height makes it shrink around its centre; for example, a 200x80 button pivots at (100,
        // 40).
        this.button.setTransform(true);
        this.button.setOrigin(this.button.getWidth()/2, this.button.getHeight()/2);
        this.button.addAction(Actions.scaleTo(.9f, .9f, .2f, Interpolation.circle));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != 0) {
            return;
        }
        if (this.button.isDisabled()) {
            return;
        }
        // Alpha is forced back to 1 on release as well, which clears any dimming left on the
        // button.
        this.button.getColor().a = 1;
        this.button.setTransform(true);
        this.button.setOrigin(this.button.getWidth()/2, this.button.getHeight()/2);
        // The sequence holds a single action, so it acts like a plain scale back to full size over
        // 0.2 seconds.
        this.button.addAction(Actions.sequence(Actions.scaleTo(1, 1, .2f, Interpolation.circle)));
    }
}
