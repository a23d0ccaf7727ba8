/*
 * A one-shot action that empties a CardPile: it clears the cards list, removes every child from
 * the pile group, and returns true so it completes at once.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;

class ClearPileAction extends Action {
	final CardPile pile;
	ClearPileAction(CardPile pile) {
		this.pile=pile;
	}

	@Override
	public boolean act(float delta) {
		pile.cards.clear();
		for (Card card : pile.cards) {
			if (card != null) {
				card.clearActions();
				card.remove();
			}
		}
		pile.clearChildren();
		return true;
	}
}
