package vn.quaratra.screens.pickroom2;

import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

class PasswordEnteredListener implements ActionCallback{
	final JoinBoardListener parent;
	FilteredTextField inputField;
	PasswordEnteredListener(JoinBoardListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void actionPerformed(Object arg) {
		// The argument is the dialog's text field. Its text is sent as the password for the board
		// last chosen in the parent listener.
		inputField = (FilteredTextField)arg;
		// the prompt has its entry: it closes (a retry asks again, empty; none is left after the game)
		DialogUtil.closeInputDialog();
		DialogUtil.showWaitDialog(MessageText.getText(253));
		BoardCommands.joinBoard(parent.selectedOwner.roomId.byteValue(),parent.selectedOwner.boardId.byteValue(), inputField.getText(), parent.selectedOwner.boardMoney);
	}


}
