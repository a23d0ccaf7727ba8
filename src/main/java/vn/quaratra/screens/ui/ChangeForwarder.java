/*
 * Used as IconTextButton's changeListener: it plays the click sound, then passes the button
 * itself, not the data argument, to the button's clickListener if one is set.
 */
package vn.quaratra.screens.ui;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

class ChangeForwarder implements ActionCallback {
	final IconTextButton owner;

	ChangeForwarder(IconTextButton owner) {
		this.owner = owner;
	}

	public void actionPerformed(Object data) {
		GameController.playSound(SoundManager.SoundEffect.CLICK);

		if (this.owner.clickListener != null) {
			this.owner.clickListener.actionPerformed(this.owner);
		}

		GameController.game.getCurrentScreen().getScreenName();
		this.owner.getName();

	}
}
