/*
 * Cancels the ready state with the server and clears the board. Hand values are reset to -1, card
 * and deck actors are detached, and bid texts and labels are emptied and removed.
 */
package vn.quaratra.baicao2;

import vn.me.a.screen.ActionCallback;

class ResetBoardCallback implements ActionCallback {
	private final BaiCaoTable table;

	ResetBoardCallback(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(Object data) {
		table.readyButton2.clearActions();
		table.sendCancelReady();
		// Cards, deck and bids are cleared only when playerCards exists. tableLayer2 is removed
		// either way.
		if (table.playerCards != null) {
			for (int i = 0; i < table.playerCards.length; i++) {
				table.playerCards[i] = -1;
			}
			for (int i = 0; i < table.cards.length; i++) {
				// Clearing the actions first means no old animation resumes if the card is added
				// back to the stage.
				table.cards[i].clearActions();
				table.cards[i].remove();
			}
			for (int i = 0; i < table.deckCards.length; i++) {
				table.deckCards[i].remove();
			}
			if (table.bidTexts != null && table.bidLabels != null) {
				for (int i = 0; i < BaiCaoTable.seatCount; i++) {
					table.bidTexts[i] = "";
					table.bidLabels[i].setText("");
					table.bidLabels[i].remove();
				}
			}
		}
		if (table.tableLayer2 != null) {
			table.tableLayer2.remove();
		}
	}
}
