/*
 * Ends the betting step when its timer fires. It lays out the money dialog, caps the range by the
 * player's money and binds the betting controller to the current screen. It then either opens the
 * controller at this seat's chip amount or sends the chosen bet.
 */
package vn.quaratra.baicao2;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.BaseScreen;
import vn.me.a.screen.ActionCallback;

class TurnTimerCallback implements ActionCallback {
	private final BaiCaoTable table;

	TurnTimerCallback(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(Object data) {
		table.setMoneyButton.clearActions();
		table.layoutMoneyDialog();
		// When the player's money is below the maximum affordable bet, the dialog is reopened with
		// money as its upper bound.
		if (table.myPlayerInfo.getMoney() < table.bettingController.getMaxAffordable()) {
			table.bettingController.open(table.bettingController.getMinBet(),
					table.myPlayerInfo.getMoney());
		}
		table.bettingController.setScreen((BaseScreen) GameController.game.getCurrentScreen());
		// If the bet is not dirty, the controller opens at the seat's current chips. If it is
		// dirty, the bet is capped at the player's money and sent only while the controller is
		// active. For example, a bet of 500 with 300 in money sends 300.
		if (!table.bettingController.dirty) {
			table.bettingController.open((long) table
					.chipAmounts[table.getSeatIndex(table.myPlayerInfo.seat)],
					table.myPlayerInfo.getMoney());
		} else {
			long amount = table.bettingController.getCurrentBet();
			if (amount > table.myPlayerInfo.getMoney()) {
				amount = table.myPlayerInfo.getMoney();
			}
			if (table.bettingController.active) {
				table.sendBetAmount((int) amount);
				table.betsLocked = true;
			}
			table.bettingController.tryClose();
		}
	}
}
