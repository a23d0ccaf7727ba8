/*
 * Runs when the check confirmation is accepted and sends the same command 30 with -1 that
 * CheckButtonListener sends when no confirmation is needed.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ConfirmCheckListener implements ActionCallback {
	final CheckButtonListener checkListener;

	ConfirmCheckListener(CheckButtonListener _checkListener) {
		this.checkListener = _checkListener;
	}

	@Override
	public void actionPerformed(Object data) {
		Gdx.app.log("Poker", "dung len");
		NetworkService.sendPokerCommand(this.checkListener.table.zoneId, this.checkListener.table.tableId, (byte) 30, -1);
	}
}
