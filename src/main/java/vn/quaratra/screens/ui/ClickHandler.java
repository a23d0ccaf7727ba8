/*
 * Plays the click sound, then passes the tap to the owning CircularImage's clickListener with the
 * image as data; the data argument is not used.
 */
package vn.quaratra.screens.ui;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

/**
 * Handle click event
 */
final class ClickHandler implements ActionCallback {
	final CircularImage owner;

	ClickHandler(CircularImage owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		// The sound plays even when no clickListener is set.
		GameController.playSound(SoundManager.SoundEffect.CLICK);
		if (owner.clickListener != null) {
			owner.clickListener.actionPerformed(owner);
		}
		GameController.game.getCurrentScreen().getScreenName();
		owner.getName();
	}
}
