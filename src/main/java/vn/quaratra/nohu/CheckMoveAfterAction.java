/*
 * Chained after each follow-up card's fall, so every landing asks the group for its next
 * checkAndMove step.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class CheckMoveAfterAction extends Action {
	final CardGroup cardGroup;

	CheckMoveAfterAction(CardGroup cardGroup) {
		this.cardGroup = cardGroup;
	}

	@Override
	public boolean act(float delta) {
		cardGroup.checkAndMove();
		return true;
	}
}
