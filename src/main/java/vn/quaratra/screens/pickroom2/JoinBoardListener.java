/*
 * Handles picking a board: it remembers the chosen BoardOwner, then either asks for a password in
 * an input dialog or shows a wait dialog and sends the join request at once with an empty
 * password.
 */
package vn.quaratra.screens.pickroom2;

import iwin.vn.json.message.game.BoardOwner;

import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

class JoinBoardListener implements ActionCallback{
	/**
	 * Kept so the PasswordEnteredListener made below can read the board back; overwritten on each
	 * pick.
	 */
	BoardOwner selectedOwner;

	final PickRoomScreen2 screen;
	JoinBoardListener(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object data) {
		// Data of any other type is ignored.
		if(data instanceof BoardOwner)
		{
			selectedOwner = (BoardOwner) data;
			// A null password flag counts as no password, so the board is joined directly.
			if(selectedOwner.password != null && selectedOwner.password == true)
			{
				DialogUtil.showInputDialog(new PasswordEnteredListener(this), MessageText.getText(241), MessageText.getText(808), MessageText.getText(809), "", FilteredTextField.InputType.any);
			}
			else
			{
				DialogUtil.showDefaultWaitDialog();
				BoardCommands.joinBoard(selectedOwner.roomId.byteValue(),selectedOwner.boardId.byteValue(), "", selectedOwner.boardMoney);
			}
		}
	}	
}
