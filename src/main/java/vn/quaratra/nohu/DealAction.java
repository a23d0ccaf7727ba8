/*
 * Calls deal on the group when reached, so dealAfter can queue it behind a delay; it completes at
 * once.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class DealAction extends Action {
	final CardGroup cardGroup;

	DealAction(CardGroup cardGroup) {
		this.cardGroup = cardGroup;
	}

	@Override
	public boolean act(float delta) {
		cardGroup.deal();
		return true;
	}
}
