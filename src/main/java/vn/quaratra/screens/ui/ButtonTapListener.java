/*
 * Gesture listener for TappableButton. A single tap on an enabled button runs the stored callback
 * with the button as sender, then plays the click sound.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

final class ButtonTapListener extends ActorGestureListener {
	final ActionCallback callback;

	ButtonTapListener(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {


		// The cast requires this listener to be attached only to TappableButton targets; any other
		// target throws ClassCastException.
		final TappableButton target = ((TappableButton) event.getTarget());

		if (count != 1 || target.isDisabled()) {
			return;
		}

		if (callback != null) {
			callback.actionPerformed(target);
		}

		// play button click sound effect
		GameController.playSound(SoundManager.SoundEffect.CLICK);

	}
}
