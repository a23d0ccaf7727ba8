/*
 * Performs the same backward step as PrevCardAction. It shows the bar and decrements index,
 * wrapping 0 to cards.size - 1. It saves the index and refreshes arrows and highlights, and busy
 * is cleared last; no centerAction runs here.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class PrevCardRepeatAction extends Action {
	final CardCarousel cardGroup;

	PrevCardRepeatAction(CardCarousel cardGroup) {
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
