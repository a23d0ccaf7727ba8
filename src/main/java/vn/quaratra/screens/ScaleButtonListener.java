/*
 * Gives an image-text button press feedback and dispatches its taps. touchDown shrinks it, touchUp
 * and pan restore full size and opacity, and tap forwards the button itself to the callback. A
 * disabled button gets neither animation nor callback.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

/**
     * Action xử lý pan của một button khi nhấn vào
     * - scale nhỏ lại tạo hiệu ứng nút được nhấn
     * - nếu có callback thì gọi tới callback khi tap vào nút
     * - phát âm thanh khi click
     */
final class ScaleButtonListener extends ActorGestureListener {
    final ImageTextButton button;
    final ActionCallback callback;
    /**
     * Gates only the scale animations; tap does not read it, so the callback still fires when this
     * is false.
     */
    final boolean enabled;

    ScaleButtonListener(ImageTextButton button, ActionCallback callback, boolean enabled) {
        this.button = button;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();
        // Only a first tap counts: on a double tap the detector reports count 2 the second time,
        // which is ignored. The click sound plays only when the callback runs, and a null callback
        // makes taps silent.
        if (!this.button.isDisabled() && callback != null && count == 1) {
            GameController.playSound(SoundManager.SoundEffect.CLICK);
            callback.actionPerformed(this.button);
            this.button.setScale(1.0f);
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only pointer 0 animates, so a second finger on the button does not restart the shrink.
        if (pointer == 0){
            if (!this.button.isDisabled() && enabled) {
                // A Group-based button draws scaled only with transform on, and the centred origin
                // makes it shrink toward its middle instead of its bottom-left corner.
                this.button.setTransform(true);
                this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
                this.button.addAction(Actions.scaleTo(0.9f, 0.9f,0.2f, Interpolation.circle));
            }
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0) {
            if (!this.button.isDisabled() && enabled) {
                this.button.getColor().a = 1f;
                this.button.setTransform(true);
                this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
                this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
            }
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (!this.button.isDisabled() && enabled) {
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
            this.button.getColor().a = 1f;
        }
    }
}
