/*
 * One-shot action that moves seat 0's cards into a centred row on top of the bottom control bar.
 * It then sets the rub button's text and refreshes the button.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.screens.MessageText;

class DealCardsAction extends Action {
	private final AfterActionCallback callback;

	DealCardsAction(AfterActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean act(float delta) {
		int toY = (int) callback.table.bottomControlBar.getTop();
		// The row is centred in tableBounds, where the total width is stackWidth plus cardOverlapX
		// for each extra card. With width 600, stackWidth 80, overlap 30 and 3 cards, x = left +
		// (600 - 80 - 60) / 2 = left + 230.
		float x = callback.table.tableBounds.x + (callback.table.tableBounds.width - BaiCaoTable.stackWidth - BaiCaoTable.cardOverlapX
				* (callback.table.cardCounts[0] - 1)) / 2.0F;
		for (int i = 0; i < callback.table.cardCounts[0]; i++) {
			// Each card resizes, moves and turns back to zero rotation together over 0.04 s.
			callback.table.cards[BaiCaoTable.seatCount * i].addAction(Actions.parallel(
					Actions.sizeTo(BaiCaoTable.stackWidth, BaiCaoTable.dealerOffsetY, 0.04f), Actions.moveTo(x, toY, 0.04f),
					Actions.rotateTo(0, 0.04f)));
			x += BaiCaoTable.cardOverlapX;
		}
		callback.table.rubCardButton.setText(MessageText.getText(647));
		callback.table.updateRubButton();
		return true;
	}
}
