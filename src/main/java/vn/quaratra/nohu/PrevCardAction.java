/*
 * Finishes a backward carousel step. It shows the control bar and moves index back, wrapping 0 to
 * the last card, so 0 becomes 4 with 5 cards. It saves the index, refreshes arrows and highlights,
 * and clears busy only after all of that; it runs no centerAction.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class PrevCardAction extends Action {
	final CardCarousel cardGroup;

	PrevCardAction(CardCarousel cardGroup) {
		this.cardGroup = cardGroup;
	}

	@Override
	public boolean act(float delta) {
		cardGroup.controlBar.setVisible(true);
		cardGroup.index--;
		if (cardGroup.index < 0) {
			cardGroup.index = cardGroup.cards.size - 1;
		}
		cardGroup.saveIndex();
		cardGroup.updateArrows();
		cardGroup.highlightCards();
		cardGroup.busy = false;
		return true;
	}
}
