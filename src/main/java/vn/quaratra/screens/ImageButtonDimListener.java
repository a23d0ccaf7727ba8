/*
 * Gesture listener for an image button that plays a click sound and fires a callback on a single
 * tap. When dimOnPress is set, it also dims the button to alpha 0.7 while the first finger is
 * down. A disabled button gets no sound, no callback and no alpha change. Alpha returns to 1 on
 * touch up and also on pan, so dragging off the button does not leave it dimmed.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

final class ImageButtonDimListener extends ActorGestureListener {
    final ImageButton button;
    final ActionCallback callback;
    final boolean dimOnPress;

    ImageButtonDimListener(ImageButton button, ActionCallback callback, boolean dimOnPress) {
        this.button = button;
        this.callback = callback;
        this.dimOnPress = dimOnPress;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // The disabled and null-callback checks come before the sound, so neither case plays a
        // click.
        if (this.button.isDisabled()) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Only a count of 1 acts. Later taps in a quick series report a higher count and are
        // ignored.
        if (count == 1) {
            GameController.playSound(SoundManager.SoundEffect.CLICK);
            // The callback receives the event's target, which may be a child actor of the button
            // rather than the button itself.
            callback.actionPerformed(event.getTarget());
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only pointer 0 dims the button, so extra fingers in multi-touch cannot change its alpha.
        if (pointer != 0) {
            return;
        }
        if (this.button.isDisabled()) {
            return;
        }
        if (dimOnPress) {
            this.button.getColor().a = .7f;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != 0) {
            return;
        }
        if (this.button.isDisabled()) {
            return;
        }
        if (dimOnPress) {
            this.button.getColor().a = 1;
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (button.isDisabled()) {
            return;
        }
        if (dimOnPress) {
            button.getColor().a = 1;
        }
    }
}
