package vn.quaratra.screens.pickroom;

import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

/**
 * Receives the dialog's text field and joins the board stored in JoinBoardCallback using the typed
 * password.
 */
class PasswordEntryCallback implements ActionCallback
{
	final JoinBoardCallback owner;
	FilteredTextField input;
	
	PasswordEntryCallback( JoinBoardCallback owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed( Object actor )
	{
		input = ( FilteredTextField ) actor;
		// the prompt has its entry: it closes (a retry asks again, empty; none is left after the game)
		DialogUtil.closeInputDialog();
		DialogUtil.showWaitDialog( MessageText.getText( 253 ) );
		BoardCommands.joinBoard(
				owner.boardOwner.roomId.byteValue(),
				owner.boardOwner.boardId.byteValue(),
				input.getText(),
				owner.boardOwner.boardMoney.intValue() );
	}
}
