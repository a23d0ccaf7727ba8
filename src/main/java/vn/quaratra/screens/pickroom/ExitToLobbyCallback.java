/*
 * PickRoomLobbyScreen.back passes this to setGameType; when it runs, it hides the wait dialog and,
 * if the main screen is current, refreshes its lobby info.
 */
package vn.quaratra.screens.pickroom;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ExitToLobbyCallback implements ActionCallback
{
	final PickRoomLobbyScreen owner;
	ExitToLobbyCallback( PickRoomLobbyScreen owner )
	{
		this.owner = owner;
	}
	
	@Override 
	public void actionPerformed( Object actor )
	{
		DialogUtil.hideWaitDialog();
		if( GameController.game.getCurrentScreen() == GameController.screens.mainScreen )
		{
			GameController.screens.mainScreen.refreshLobbyInfo();
		}
	}
}
