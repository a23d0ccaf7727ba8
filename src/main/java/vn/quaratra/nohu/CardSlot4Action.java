/*
 * Gives the sixth jar (index 4) the result's card at position 4 as its pending card; the second
 * argument is index plus 4, so index 1 passes 5.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class CardSlot4Action extends Action {
	final NohuLayer2 owner;
	final byte[] cards;
	final int index;
	
	CardSlot4Action(NohuLayer2 owner, byte[] cards, int index) {
		this.owner = owner;
		this.cards = cards;
		this.index = index;
	}
	
	@Override
	public boolean act(float delta) {
		byte c = cards[4];
		owner.jars[4].setPendingCard(c, index + 4);
		return true;
	}
}
