/*
 * Callback that closes the wait dialog and refreshes the main screen's lobby info, but only when
 * the main screen is the one currently shown.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ExitRoomListener2 implements ActionCallback{
	final PickRoomScreen2 screen;
	ExitRoomListener2(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object arg0) {
		DialogUtil.hideWaitDialog();
		// When another screen is current, only the dialog is closed.
		if(GameController.game.getCurrentScreen() == GameController.screens.mainScreen)
			GameController.screens.mainScreen.refreshLobbyInfo();
	}
}
