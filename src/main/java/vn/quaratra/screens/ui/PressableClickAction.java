/*
 * Serves as a PressableButton's clickAction: it plays the click sound on every run, then passes
 * the button, not the data argument, to its clickListener when one is set.
 */
package vn.quaratra.screens.ui;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

class PressableClickAction implements ActionCallback {
	final PressableButton owner;

	PressableClickAction(PressableButton owner) {
		this.owner = owner;
	}

	public void actionPerformed(Object data) {
		GameController.playSound(SoundManager.SoundEffect.CLICK);
		if (owner.clickListener != null)
			owner.clickListener.actionPerformed(this.owner);
	}
}
