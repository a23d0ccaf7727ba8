/*
 * Chained after the discard card's drop. It runs the stored finishAction once, clears it so a
 * later turn cannot repeat it, and sets idle so further checks do nothing.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class FinishTurnAction extends Action {
	final CardGroup cardGroup;

	FinishTurnAction(CardGroup cardGroup) {
		this.cardGroup = cardGroup;
	}

	@Override
	public boolean act(float delta) {
		if (cardGroup.finishAction != null) {
			cardGroup.finishAction.act(1);
			cardGroup.finishAction = null;
		}

		cardGroup.idle = true;
		return true;
	}
}
