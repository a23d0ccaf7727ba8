/*
 * Handles a tap on an avatar cell: an avatar that is not null and not flagged as bought goes to
 * whichever supported screen is current. On the game screen with buzz enabled a message is shown
 * instead, and on any other screen type nothing happens.
 */
package vn.quaratra.screens.avatar;

import static vn.quaririx.iwin.GameController.game;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaratra.avatar.GameScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ProfileScreen;
import vn.quaratra.screens.account.MainScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class AvatarPurchaseHandler implements ActionCallback {

	final AvatarListView owner;

	AvatarPurchaseHandler(AvatarListView owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object arg0) {
		// The argument must be an Avatar or null; any other type throws ClassCastException here.
		Avatar item = (Avatar) arg0;
		if (null != item && item.bought == 0) {
			if (game.getCurrentScreen() instanceof MainScreen) {
				((MainScreen) game.getCurrentScreen()).bindAvatar(item);
			} else if (game.getCurrentScreen() instanceof GameScreen) {
				if (((GameScreen) game.getCurrentScreen()).isBuzzEnabled) {
					DialogUtil.showMessage(MessageText.getText(1021));
				} else {
					((GameScreen) game.getCurrentScreen()).showAvatar(item);
				}
			} else if (game.getCurrentScreen() instanceof ProfileScreen) {
				((ProfileScreen) game.getCurrentScreen()).showAvatarPreview(item);
			}

		}
	}

}
