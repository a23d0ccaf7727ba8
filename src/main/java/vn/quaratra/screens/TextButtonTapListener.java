/*
 * Forwards single taps on a text button to the callback, passing the button. The click sound plays
 * on every tap, including taps on a disabled button and repeat taps of a double tap.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

final class TextButtonTapListener extends ActorGestureListener {

    final TextButton button;
    final ActionCallback callback;

    TextButtonTapListener(TextButton button, ActionCallback callback) {
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.game.getCurrentScreen().getScreenName();
        GameController.playSound(SoundManager.SoundEffect.CLICK);

        // callback is invoked without a null check, so it must be set for any enabled button.
        if (!this.button.isDisabled() && count == 1) {
            callback.actionPerformed(this.button);
        }
    }

}
