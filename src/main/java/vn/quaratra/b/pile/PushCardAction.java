/*
 * A one-shot action that adds a card at the pile's right end, at y 0 and half a card width in from
 * the edge. It then starts a 0.3 s move that shifts every card, the new one included, left by
 * three fifths of a card width.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.avatar.Card;

class PushCardAction extends Action {
	final CardPile pile;
	final Card card;
	PushCardAction(CardPile pile, Card card) {
		this.pile = pile;
		this.card=card;
	}
	
	@Override
	public boolean act(float delta) {
		// A pile 120 wide with 40-wide cards puts the card at x 100, and each card then moves 24
		// to the left.
		final float x = pile.getWidth()-pile.getPileWidth()/2;
		card.setPosition(x, 0);
		pile.addActor(card); //add actor to pile
		
		pile.cards.add(card);
		
		if (pile.cards.size > 0) {
			for (int i=0;i<pile.cards.size;i++) { //shift left
				pile.cards.get(i).addAction(Actions.moveBy(-pile.getPileWidth()*3/5, 0,0.3f,Interpolation.sineIn));
			}
		}
		
		return true;
	}
}
