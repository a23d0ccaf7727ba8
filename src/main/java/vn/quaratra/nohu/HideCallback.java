/*
 * Hides the reward popup when the callback fires, whatever value is passed in.
 */
package vn.quaratra.nohu;

import vn.me.a.screen.ActionCallback;

class HideCallback implements ActionCallback {
	final NohuLayer2 layer;

	HideCallback(NohuLayer2 layer) {
		this.layer= layer;
	}
	
	@Override
	public void actionPerformed(Object value) {
		layer.rewardPopup.setVisible(false);
	}
	
}
