/*
 * Turns a tapped leaderboard type into navigation. The source must be the Byte id a TypeItem
 * stores: -100 opens the richest leaderboard, and any other id opens the strongest leaderboard for
 * that game, both sliding in from the right.
 */
package vn.quaratra.screens.leaderboard;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class ItemTapHandler implements ActionCallback {
	final LeaderboardScreen screen;

	ItemTapHandler(LeaderboardScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object source) {
		AppLog.info("TopStrongestScreen", "actionTapGameItem: " + source);

		byte typeId = (Byte) source;
		if (typeId == -100) {
			GameController.screens.showRichestLeaderboard(SlideDirection.fromRight);
		} else {
			GameController.screens.showStrongestLeaderboard(typeId, SlideDirection.fromRight);
		}

	}
}
