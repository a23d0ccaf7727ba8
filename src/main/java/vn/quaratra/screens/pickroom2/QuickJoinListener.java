/*
 * On a BoardOwner, shows a wait dialog, stores its board id in PickRoomScreen2.maxLevel and its
 * room id in minLevel, then sends an open-table request for that room and board.
 */
package vn.quaratra.screens.pickroom2;

import iwin.vn.json.message.game.BoardOwner;

import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class QuickJoinListener implements ActionCallback{
	BoardOwner selectedOwner;

	final PickRoomScreen2 screen;
	QuickJoinListener(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object data) {
		// Other data is ignored.
		if(data instanceof BoardOwner)
		{
			selectedOwner = (BoardOwner) data;

			DialogUtil.showDefaultWaitDialog();
			// Static fields, so the values are shared by every PickRoomScreen2.
			PickRoomScreen2.maxLevel = selectedOwner.boardId;
			PickRoomScreen2.minLevel = selectedOwner.roomId;
			BoardCommands.sendOpenTable(selectedOwner.roomId,selectedOwner.boardId);
		}
	}
}
