/*
 * Hides the reward popup and reports done, so a sequence it sits in moves on.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideAction extends Action {
	final NohuLayer2 layer;
	
	
	HideAction (NohuLayer2 layer) {
		this.layer = layer; 
	}	
	
	@Override
	public boolean act(float delta) {
		layer.rewardPopup.setVisible(false);
		return true;
	}
	
}
