/*
 * Chained after a dealt card's fall, so its end calls checkAndMove on the group; act finishes in
 * that one call.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class CheckMoveAction extends Action {
	final CardGroup cardGroup;

	CheckMoveAction(CardGroup cardGroup) {
		this.cardGroup = cardGroup;
	}

	@Override
	public boolean act(float delta) {
		cardGroup.checkAndMove();
		return true;
	}
}
