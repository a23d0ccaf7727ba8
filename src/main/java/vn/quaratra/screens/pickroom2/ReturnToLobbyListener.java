/*
 * Whatever the callback argument is, shows the default wait dialog and then requests the room list
 * through BoardCommands.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ReturnToLobbyListener implements ActionCallback{
	final PickRoomScreen2 screen;
	ReturnToLobbyListener(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object arg0) {
		DialogUtil.showDefaultWaitDialog();
		BoardCommands.requestRoomList();
	}
}
