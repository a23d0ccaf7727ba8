/*
 * Two-tap handler for the raise button. The first tap opens a BetPanel that offers maxBet, capped
 * at the player's chips, and stores the panel in rightEffect. The second tap reads the chosen
 * amount from that panel, sends it to the server and closes the panel. turnCounter records which
 * tap comes next and is shared with the screen.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class RaiseButtonListener implements ActionCallback {
	final PokerHkScreen dialog;


	RaiseButtonListener(PokerHkScreen _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void actionPerformed(Object data) {
		// A button named "RAISE" always restarts at the first step.
		if (dialog.raiseButton.getName().toString().equals("RAISE")) {
			dialog.turnCounter = 0;
		}
		if (dialog.turnCounter == 0) {
			int currentChips = dialog.getMyPlayer().chips;
			int propose = dialog.maxBet;
			// E.g. maxBet 5000 with 3200 chips proposes 3200.
			if (propose > currentChips) {
				propose = currentChips;
			}
			dialog.raiseButton.setText(MessageText.getText(488) + "\n" + TextUtils2.formatWithDots(propose));
			dialog.raiseButton.setChecked(false);
			dialog.rightEffect = new BetPanel();
			// The raise panel is opened with mode 1, where the bet button passes 0.
			dialog.rightEffect.show(dialog.raiseListener, (BaseScreen) GameController.game.getCurrentScreen(), propose, currentChips, dialog.betUnit, dialog.potAmount, dialog.raiseButton, 1);
			dialog.rightEffect.openPanel(true, false);

			dialog.turnCounter = 1;

		} else if (dialog.turnCounter == 1) {
			Gdx.app.log(dialog.logTag2, "Raise Success ");
			dialog.raiseButton.setText(MessageText.getText(488));
			dialog.raiseButton.setChecked(false);
			dialog.raiseButton.setName("RAISE");

			// The slider value is rounded to an index into the panel's list of bet amounts.
			int checkValue = dialog.rightEffect.getBetValues().get(Math.round(dialog.rightEffect.getSlider().getValue()));
			// An amount equal to the whole stack goes as command 6, any other amount as command 2;
			// the action buttons are disabled before either send.
			if (checkValue == dialog.getMyPlayer().chips) {
				dialog.setActionButtonsDisabled(true);
				NetworkService.sendPokerCommand(dialog.zoneId, dialog.tableId, (byte) 6, checkValue);

			} else {
				dialog.setActionButtonsDisabled(true);
				NetworkService.sendPokerCommand(dialog.zoneId, dialog.tableId, (byte) 2, checkValue);
			}
			dialog.rightEffect.tryClose();
			dialog.turnCounter = 0;
		}
	}
}
