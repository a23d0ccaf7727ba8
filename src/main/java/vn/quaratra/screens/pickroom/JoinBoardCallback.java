/*
 * Starts joining the board passed as the action argument. A password-protected board opens an
 * input dialog whose PasswordEntryCallback sends the join with the typed text. Any other board
 * shows a wait dialog and joins at once with an empty password. The chosen board stays in
 * boardOwner so that callback can read it.
 */
package vn.quaratra.screens.pickroom;

import iwin.vn.json.message.game.BoardOwner;

import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

class JoinBoardCallback implements ActionCallback
{
	final PickRoomScreen2 owner;
	BoardOwner boardOwner;
	
	JoinBoardCallback( PickRoomScreen2 owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed( Object boardOwnerActor )
	{
		if( boardOwnerActor instanceof BoardOwner )
		{
			boardOwner = (BoardOwner) boardOwnerActor;
			// password is a Boolean, and null counts as no password.
			if( boardOwner.password != null && boardOwner.password )
			{
				DialogUtil.showInputDialog(
						new PasswordEntryCallback( this ),
						MessageText.getText( 241 ),
						MessageText.getText( 808 ),
						MessageText.getText( 809 ),
						"",
						FilteredTextField.InputType.any );
			}
			else
			{
				DialogUtil.showDefaultWaitDialog();
				BoardCommands.joinBoard( boardOwner.roomId.byteValue(),
						boardOwner.boardId.byteValue(),
						"",
						boardOwner.boardMoney.intValue() );
			}
		}
	}
}
