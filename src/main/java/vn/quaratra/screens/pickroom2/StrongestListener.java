/*
 * Shows the leaderboard layer in strongest mode on the owning screen. A new layer replaces the
 * screen's previous one only while a game type is set; otherwise the existing one is shown.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.screens.leaderboard.LeaderboardLayer;
import vn.me.a.screen.ActionCallback;

class StrongestListener implements ActionCallback{
	final PickRoomScreen2 screen;
	StrongestListener(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object arg) {
		if(GameController.getCurrentGameType() != GameId.NULL_TYPE){
			screen.leaderboard = new LeaderboardLayer(LeaderboardLayer.Mode.STRONGEST);
		}
		screen.leaderboard.show(true, false);
	}
}
