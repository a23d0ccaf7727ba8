/*
 * PickRoomScreen.back passes this callback to NetworkService.setGameType. When it fires, it hides
 * the wait dialog and refreshes lobby info only if the main screen is the current screen.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ExitRoomListener implements ActionCallback {
	final PickRoomScreen owner;

	ExitRoomListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object param) {
		DialogUtil.hideWaitDialog();
		if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
			GameController.screens.mainScreen.refreshLobbyInfo();
		}
	}
}
