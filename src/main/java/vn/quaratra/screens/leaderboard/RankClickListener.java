package vn.quaratra.screens.leaderboard;

import vn.quaririx.iwin.Game2;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RankClickListener implements ActionCallback {
	final LeaderboardLayer layer;

	RankClickListener(LeaderboardLayer layer) {
		this.layer = layer;
	}

	@Override
	public void actionPerformed(Object obj) {
		Game2.onClick();
		DialogUtil.showDefaultWaitDialog();
		GlobalService.requestProfile(((PlayerModel) obj).seat);
	}

}
