/*
 * A one-shot action that places a card one spacing to the right of the pile's last card at the
 * same y, or at 0,0 on an empty pile. It then adds the card as a child and appends it to cards.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;

class PlaceCardAction extends Action {
	final CardPile pile;
	final Card card;
	PlaceCardAction(CardPile pile, Card card) {
		this.pile = pile;
		this.card=card;
	}
	
	@Override
	public boolean act(float delta) {
		float cx = 0, cy = 0;

		if (pile.cards.size > 0) {
			final Card previousLeftCard = pile.cards.peek();
			// Last card at x 30 with spacing 12 puts this card at x 42.
			cx = previousLeftCard.getX() + pile.spacing;
			cy = previousLeftCard.getY();
		}

		card.setPosition(cx, cy);

		pile.addActor(card); //add actor to pile
		pile.cards.add(card);
		
		return true;
	}
}
