/*
 * Moves one carousel card, chosen by index at construction, to x equal to the carousel's width
 * while keeping its y. This places the card at the right edge.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class SlideCardAction extends Action {
	final CardCarousel cardGroup;
	final int index;

	SlideCardAction(CardCarousel cardGroup, int index) {
		this.cardGroup = cardGroup;
		this.index = index;
	}

	@Override
	public boolean act(float delta) {
		cardGroup.cards.get(index).setPosition(cardGroup.getWidth(), cardGroup.cards.get(index).getY());
		return true;
	}
}
