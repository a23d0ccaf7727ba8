/*
 * Run after leaving a table: it hides the wait dialog, then refreshes lobby info only when the
 * main screen is the current screen.
 */
package vn.quaratra.screens.pickroom;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ExitFromTableCallback implements ActionCallback
{
	final PickRoomScreen2 owner;
	
	ExitFromTableCallback( PickRoomScreen2 owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed( Object actor )
	{
		DialogUtil.hideWaitDialog();
		// On any other screen, only the wait dialog is hidden.
		if( GameController.game.getCurrentScreen() == GameController.screens.mainScreen )
		{
			GameController.screens.mainScreen.refreshLobbyInfo();
		}
	}
}
