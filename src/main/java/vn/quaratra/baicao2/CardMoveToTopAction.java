/*
 * One-shot action that refreshes the rub button and sets the card's y to the top of the bottom
 * control bar. It returns true, so it ends after one frame.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;

class CardMoveToTopAction extends Action {
	private final Card card;
	private final BaiCaoTable table;

	CardMoveToTopAction(BaiCaoTable table, Card card) {
		this.table = table;
		this.card = card;
	}

	@Override
	public boolean act(float delta) {
		table.updateRubButton();
		card.setY(table.bottomControlBar.getTop());
		return true;
	}
}
