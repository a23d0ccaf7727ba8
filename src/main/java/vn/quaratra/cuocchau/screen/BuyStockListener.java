/*
 * Handles confirmation of the buy dialog. The parameter is the chosen ticket count. A positive
 * count shows the wait dialog, closes the buy dialog and sends a bet for the screen's selected
 * match and team.
 */
package vn.quaratra.cuocchau.screen;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class BuyStockListener implements ActionCallback {

	private int selectedAmount;

	final CuocChauGameScreen screen;

	BuyStockListener(final CuocChauGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object param) {
		// The parameter must be an Integer, or the cast throws; zero or a negative count sends
		// nothing and leaves the dialog open.
		selectedAmount = (Integer) param;
		AppLog.info("CuocChauAGameScreen", "actionBuyStock: " + selectedAmount);
		if (selectedAmount > 0) {
			DialogUtil.showDefaultWaitDialog();
			screen.buyDialog.remove();
			CuocChauService.requestBet(screen.selectedMatch.getId(), screen.selectedTeam.getId(), selectedAmount);
		}
	}
}
