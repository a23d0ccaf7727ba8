package vn.quaratra.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

/**
 * Tap and press handling for a text button, with a flag that controls only the press shrink.
 * Pointer 0 going down shrinks the button to 0.9 about its centre when it is enabled and the flag
 * is set. Releasing always grows it back, and panning snaps it to scale 1. Every tap clicks, and
 * only a single tap by pointer 0 on an enabled button runs the callback.
 */
final class ToggleTextButtonTapListener extends ActorGestureListener {

    final TextButton button;
    /**
     * Gates only the shrink in touchDown; touchUp, tap and pan ignore it.
     */
    final boolean enabled;
    final ActionCallback action;

    ToggleTextButtonTapListener(TextButton button, boolean enabled, ActionCallback action) {
        this.button = button;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && !this.button.isDisabled() && enabled) {
            this.button.setTransform(true);
            // Centred origin: a 140 by 40 button scales about (70, 20).
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The flag is not checked here, so releasing restores alpha and scale even when no shrink
        // happened.
        if (pointer == 0 && !this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            this.button.setTransform(true);
            this.button.setOrigin(this.button.getWidth() / 2, this.button.getHeight() / 2);
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // The click plays for every tap, before the count, pointer and disabled checks.
        GameController.playSound(SoundEffect.CLICK);

        // Requires the first tap of a series and pointer 0; a tap from a second finger or a repeat
        // tap does nothing further.
        if (count == 1 && event.getPointer() == 0) {
            if (!this.button.isDisabled()) {
                if (this.action != null) {
                    this.action.actionPerformed(this.button);
                    // Full size is set right after the callback instead of waiting for the release
                    // animation.
                    this.button.setScale(1f);
                    if (!Utils.isEmpty(this.button.getName())) {
                        GameController.game.getCurrentScreen().getScreenName();
                    }
                }
            }
        }

    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (!this.button.isDisabled()) {
            this.button.getColor().a = 1f;
            // Unlike the release, a pan sets the scale to 1 at once instead of animating it.
            this.button.setScale(1f);
        }
    }
}
