/*
 * Two-tap handler for the bet button. The first tap opens a BetPanel that offers the bet unit,
 * capped at the player's chips, and stores the panel in leftEffect. The second tap reads the
 * chosen amount from that panel, sends it to the server and closes the panel. turnCounter records
 * which tap comes next and is shared with the screen.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class BetButtonListener implements ActionCallback {
	final PokerHkScreen dialog;

	BetButtonListener(PokerHkScreen _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void actionPerformed(Object data) {
		// A button named "BET" always restarts at the first step.
		if (dialog.betButton4.getName().toString().equals("BET")) {
			dialog.turnCounter = 0;
		}
		if (dialog.turnCounter == 0) {
			int currentChips = dialog.getMyPlayer().chips;
			int propose = dialog.betUnit;
			// E.g. betUnit 1000 with 600 chips proposes 600.
			if (propose > currentChips) {
				propose = currentChips;
			}

			dialog.betButton4.setText(MessageText.getText(487) + "\n" + TextUtils2.formatWithDots(propose));
			dialog.betButton4.setChecked(false);
			dialog.leftEffect = new BetPanel();
			dialog.leftEffect.show(dialog.betListener, (BaseScreen) GameController.game.getCurrentScreen(), propose, currentChips, dialog.betUnit, dialog.potAmount, dialog.betButton4, 0);
			dialog.leftEffect.openPanel(true, false);
			dialog.turnCounter = 1;
		} else if (dialog.turnCounter == 1) {
			Gdx.app.log(dialog.logTag2, "Request Bet Success ");
			dialog.betButton4.setText(MessageText.getText(487));
			dialog.betButton4.setName("BET");
			dialog.betButton4.setChecked(false);
			// The slider value is rounded to an index into the panel's list of bet amounts.
			int checkValue = dialog.leftEffect.getBetValues().get(Math.round(dialog.leftEffect.getSlider().getValue()));
			// An amount equal to the whole stack goes as command 6, any other amount as command 1;
			// the action buttons are disabled before either send.
			if (checkValue == dialog.getMyPlayer().chips) {
				dialog.setActionButtonsDisabled(true);
				NetworkService.sendPokerCommand(dialog.zoneId, dialog.tableId, (byte) 6, checkValue);

			} else {
				dialog.setActionButtonsDisabled(true);
				NetworkService.sendPokerCommand(dialog.zoneId, dialog.tableId, (byte) 1, checkValue);
			}
			dialog.leftEffect.tryClose();
			dialog.turnCounter = 0;
		}
	}
}
