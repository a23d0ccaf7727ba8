/*
 * Shows one opponent's result. It clears boardLayer, puts the previously built board back on
 * tableLayer, and builds a new board and a hand panel for the opponent's seat. The board is added
 * to boardLayer only when it exists and GameController.posX and posY are both at least 1. The
 * opponent's cards are added only if present. boardLayer and the panel are added to the screen
 * last.
 */
package vn.quaratra.binh;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.FramedTable;
import vn.me.a.screen.ActionCallback;

class BinhRebuildCallback implements ActionCallback {
	final BinhScreen screen;
	final PokerHandState opponent;

	BinhRebuildCallback(BinhScreen binhScreen, PokerHandState opponent) {
		this.screen = binhScreen;
		this.opponent = opponent;
	}

	@Override
	public void actionPerformed(Object data) {
		this.screen.boardLayer.clear();
		if (this.screen.currentBoard != null) {
			// boardLayer.clear() has just detached the old board, so re-adding it to tableLayer
			// keeps it visible before currentBoard is replaced.
			this.screen.tableLayer.addActor(this.screen.currentBoard);
		}

		this.screen.currentBoard = this.screen.buildBoardForSeat(this.opponent.seat);
		FramedTable framedTable = screen.buildHandPanel(
				opponent.seat,
				screen.getRankName(opponent.kind),
				true
		);

		if ((this.screen.currentBoard != null) && (GameController.posX >= 1.0F) && (GameController.posY >= 1.0F)) {
			this.screen.boardLayer.addActor(this.screen.currentBoard);
		}

		if ((this.opponent.cards != null) && (this.opponent.cards.size != 0)) {
			for (int i = 0; i < this.opponent.cards.size; i++) {
				this.screen.boardLayer.addActor(this.opponent.cards.get(i));
			}

		}

		this.screen.addLayer(this.screen.boardLayer);
		this.screen.addActor(framedTable);
	}
}
