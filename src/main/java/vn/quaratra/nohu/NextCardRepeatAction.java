/*
 * Performs the same forward step as NextCardAction. It clears busy, shows the bar and advances
 * index, wrapping from the last card to 0. It then saves the index, refreshes arrows and
 * highlights, and runs centerAction if one is set.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class NextCardRepeatAction extends Action {
	final CardCarousel cardGroup;

	NextCardRepeatAction(CardCarousel cardGroup) {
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
