/*
 * Forwards an IconButton's internal click to its public clickListener, after calling
 * GameController.onClick, and passes the owning button as the sender.
 */
package vn.quaratra.screens.ui;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ButtonClickRelay implements ActionCallback {
	final IconButton owner;

	ButtonClickRelay(IconButton owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object sender) {
		GameController.onClick();

		if (owner.clickListener != null) {
			owner.clickListener.actionPerformed(owner);
		}

		GameController.game.getCurrentScreen().getScreenName();
		owner.getName();


	}
}
