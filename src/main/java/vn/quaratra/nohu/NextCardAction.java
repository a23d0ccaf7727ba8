/*
 * Finishes a forward step of a CardCarousel. It clears busy, shows the control bar and advances
 * index with wrap-around, so 4 becomes 0 with 5 cards. It then saves the index, refreshes arrows
 * and highlights, and runs centerAction once when one is set.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class NextCardAction extends Action {
	final CardCarousel cardGroup;

	NextCardAction(CardCarousel cardGroup) {
		this.cardGroup = cardGroup;
	}

	@Override
	public boolean act(float delta) {
		cardGroup.busy = false;
		cardGroup.controlBar.setVisible(true);
		cardGroup.index++;
		if (cardGroup.index >= cardGroup.cards.size) {
			cardGroup.index = 0;
		}
		cardGroup.saveIndex();
		cardGroup.updateArrows();
		cardGroup.highlightCards();
		if (cardGroup.centerAction != null) {
			cardGroup.centerAction.act(0);
		}
		return true;
	}
}
