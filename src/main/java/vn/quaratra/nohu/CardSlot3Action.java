/*
 * Gives the fifth jar (index 3) the result's card at position 3 as its pending card; the second
 * argument is index plus 2, so index 1 passes 3.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class CardSlot3Action extends Action {
	final NohuLayer2 owner;
	final byte[] cards;
	final int index;
	
	CardSlot3Action(NohuLayer2 owner, byte[] cards, int index) {
		this.owner = owner;
		this.cards = cards;
		this.index = index;
	}
	
	@Override
	public boolean act(float delta) {
		byte c = cards[3];
		owner.jars[3].setPendingCard(c, index + 2);
		return true;
	}
}
