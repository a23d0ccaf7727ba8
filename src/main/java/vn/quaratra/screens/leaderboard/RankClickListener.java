/*
 * Handles a tapped leaderboard entry: it calls GameController.onClick, shows the wait dialog and
 * requests the profile for the entry's seat.
 */
package vn.quaratra.screens.leaderboard;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RankClickListener implements ActionCallback {
	final LeaderboardLayer layer;

	RankClickListener(LeaderboardLayer layer) {
		this.layer = layer;
	}

	@Override
	public void actionPerformed(Object obj) {
		GameController.onClick();
		DialogUtil.showDefaultWaitDialog();
		// obj has to be a PlayerModel; any other user object on a row fails this cast.
		NetworkService.requestProfile(((PlayerModel) obj).seat);
	}

}
