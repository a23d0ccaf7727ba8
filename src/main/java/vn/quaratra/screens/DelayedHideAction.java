/*
 * One-shot action that hides the gift screen's loading circle over its list; returning true ends
 * it after its first call.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedHideAction extends Action {

	final GiftScreen owner;

	DelayedHideAction(GiftScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.showLoadingCircle(false, owner.giftListView);
		return true;
	}
}
