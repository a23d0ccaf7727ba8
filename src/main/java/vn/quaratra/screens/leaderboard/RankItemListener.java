package vn.quaratra.screens.leaderboard;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

/**
 * This class is built to be used internally in {@link LeaderboardScreen2} for performing actions when clicking a rank
 * item of this screen, please do not use for any other purposes.
 */
class RankItemListener implements ActionCallback {

	final LeaderboardScreen2 screen;

	RankItemListener(LeaderboardScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object item) {
		GameController.onClick();
		DialogUtil.showDefaultWaitDialog();
		NetworkService.requestProfile(((PlayerModel)item).seat);
	}

}
