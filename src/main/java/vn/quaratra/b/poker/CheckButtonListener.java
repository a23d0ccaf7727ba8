/*
 * Handles the check button. When buzz is enabled, the round is not over and both dealt cards are
 * set (above -1), it first asks for confirmation through ConfirmCheckListener. Otherwise it sends
 * command 30 with -1 at once.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class CheckButtonListener implements ActionCallback {
	final PokerTable table;

	CheckButtonListener(PokerTable _table) {
		this.table = _table;
	}

	@Override
	public void actionPerformed(Object data) {
		if (this.table.isBuzzEnabled && !this.table.isRoundOver && this.table.dealtCards != null && this.table.dealtCards[0] > -1 && this.table.dealtCards[1] > -1) {
			DialogUtil.showConfirm(MessageText.getText(88), new ConfirmCheckListener(this), null);
		} else {
			Gdx.app.log("Poker", "dung len");
			NetworkService.sendPokerCommand(table.zoneId, table.tableId, (byte) 30, -1);
		}
	}
}
