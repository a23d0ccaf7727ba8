/*
 * Shows the reward popup for the stored reward id and amount when it runs, so a sequence can put a
 * delay in front of it.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowCallbackAction extends Action {
	final NohuLayer2 layer;
	final int id;
	final long amount;
	
	ShowCallbackAction(NohuLayer2 layer, int id, long amount) {
		this.layer = layer;
		this.id = id;
		this.amount = amount;
	}

	@Override
	public boolean act(float delta) {
		layer.rewardPopup.showReward(id, amount);
		return true;
	}
	
}
