/*
 * One-shot action that parks one CardCarousel card just off the left edge, keeping its vertical
 * position.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideItemAction extends Action {
	final CardCarousel owner;
	final int index;

	HideItemAction(CardCarousel owner, int idx) {
		super();
		this.owner = owner;
		index = idx;
	}

	// move the item just outside the left edge
	@Override
	public boolean act(float delta) {
		// x = -width puts the card's right edge at 0; returning true ends the action at once.
		owner.cards.get(index).setPosition(-(owner.cards.get(index).getWidth()), owner.cards.get(index).
				getY());
		
	return true ;
	}

}
