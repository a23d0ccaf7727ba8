/*
 * Scene2d action that snaps the local player's two hand cards into their final place.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

class DealCardsAction extends Action {
	final PokerTable table;

	DealCardsAction(PokerTable _table) {
		this.table = _table;
	}

	@Override
	public boolean act(float delta) {
		for (int i = 0; i < 2; i++) {
			// These cards sit at indices 4 and 10 of handCards, six apart.
			int idx = i * 6 + 4;
			// Clearing actions first stops a pending tween from moving the card after it is
			// placed.
			table.handCards[idx].clearActions();
			// Without dealt cards the card face is left as it was, but size, rotation and position
			// are still reset.
			if (table.dealtCards != null)
				table.handCards[idx].setCard(table.dealtCards[i], 2);
			table.handCards[idx].setRotation(0);
			table.handCards[idx].setSize(PokerTable.cardWidth, PokerTable.cardHeight);
			table.handCards[idx].setPosition(table.seatChipPosFinal[4][i].x, table.seatChipPosFinal[4][i].y);
		}
		return true;
	}
}
