/*
 * Sends the selected buy-in to the server as command 36 and hides the buy-in dialog. A buy-in of
 * zero or less does nothing and leaves the dialog open.
 */
package vn.quaratra.b.poker;

import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import vn.quaratra.network.NetworkService;

class BuyChipListener implements ActionCallback {
	final PokerHkScreen dialog;

	BuyChipListener(PokerHkScreen _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void actionPerformed(Object data) {
		if (dialog.selectedBuyIn > 0) {
			AppLog.info(dialog.logTag2, "click button buy chip");
			NetworkService.sendPokerCommand(dialog.zoneId, dialog.tableId, (byte) 36, (int) dialog.selectedBuyIn);
			dialog.buyInDialog.hide();
		}
	}
}
