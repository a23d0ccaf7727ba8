/*
 * Reveals the first hidden card in seat 0's hand, then clears the actions still pending on the rub
 * button.
 */
package vn.quaratra.baicao2;

import vn.me.a.screen.ActionCallback;

class AutoPlayCallback implements ActionCallback {
	private final BaiCaoTable table;

	AutoPlayCallback(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(Object data) {
		for (int i = 0; i < table.cardCounts[0]; i++) {
			// Seat 0's i-th card sits at seatCount * i, and a negative cardIndex marks it as not
			// yet shown.
			if (table.cards[BaiCaoTable.seatCount * i].cardIndex < 0) {
				table.revealCard(i);
				break;
			}
		}
		table.rubCardButton.clearActions();
	}
}
