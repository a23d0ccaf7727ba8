/*
 * Opens the create-room dialog on the owning screen, but only while a game type is set; with
 * GameId.NULL_TYPE the callback does nothing.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.me.a.screen.ActionCallback;

class ShowMenuListener implements ActionCallback{
	final PickRoomScreen2 screen;
	ShowMenuListener(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object arg) {
			if(GameController.getCurrentGameType() != GameId.NULL_TYPE){
				CreateRoomDialog.setupDialog().show(screen);
			}

	}
}
