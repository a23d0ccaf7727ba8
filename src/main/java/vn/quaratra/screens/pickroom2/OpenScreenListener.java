/*
 * Opens the screen whose id the owning screen's event carries, sliding in from the right. It does
 * nothing while the event or its screen id is null.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class OpenScreenListener implements ActionCallback{
	final PickRoomScreen2 screen;
	OpenScreenListener(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object arg) {
		if(screen.event == null || screen.event.screenId == null)
			return;
		else
			GameController.screens.openScreen(screen.event.screenId.intValue(), SlideDirection.fromRight, (byte) -1);
	}
}
