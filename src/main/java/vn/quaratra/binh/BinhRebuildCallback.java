package vn.quaratra.binh;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.FramedTable;
import vn.me.a.screen.ActionCallback;

class BinhRebuildCallback implements ActionCallback {
	final BinhScreen screen;
	final PokerHandState val$evaluation;

	BinhRebuildCallback(BinhScreen binhScreen, PokerHandState pokerHandState) {
		this.screen = binhScreen;
		val$evaluation = pokerHandState;
	}

	@Override
	public void actionPerformed(Object Object) {
		this.screen.boardLayer.clear();
		// The previous board goes back to the card layer before a new one replaces it.
		if (this.screen.currentBoard != null) {
			this.screen.tableLayer.addActor(this.screen.currentBoard);
		}

		this.screen.currentBoard = this.screen.buildBoardForSeat(this.val$evaluation.seat);
		FramedTable framedTable = screen.buildHandPanel(
				val$evaluation.seat,
				screen.getRankName(val$evaluation.kind),
				true
		);

		// The new board is shown only while both GameController.posX and posY are at least 1.
		if ((this.screen.currentBoard != null) && (GameController.posX >= 1.0F) && (GameController.posY >= 1.0F)) {
			this.screen.boardLayer.addActor(this.screen.currentBoard);
		}

		// A null or empty card list adds nothing to the board layer.
		if ((this.val$evaluation.cards != null) && (this.val$evaluation.cards.size != 0)) {
			for (int i = 0; i < this.val$evaluation.cards.size; i++) {
				this.screen.boardLayer.addActor(this.val$evaluation.cards.get(i));
			}

		}

		this.screen.addLayer(this.screen.boardLayer);
		this.screen.addActor(framedTable);
	}
}
