/*
 * One-shot action that puts each card of seat 0's hand back to scale 1 and sets it on the top edge
 * of the bottom control bar.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;

class ResetScaleAction extends Action {
	private final BaiCaoTable table;

	ResetScaleAction(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public boolean act(float delta) {
		for (int i = 0; i < table.cardCounts[0]; i++) {
			Card card = table.cards[BaiCaoTable.seatCount * i];
			card.setScale(1);
			card.setY(table.bottomControlBar.getTop());
		}
		return true;
	}
}
