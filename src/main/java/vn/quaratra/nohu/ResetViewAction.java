/*
 * Lays out the bet labels, then updates the ruby position, in that order and in one frame.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class ResetViewAction extends Action {
	final NohuLayer2 owner;
	
	ResetViewAction(NohuLayer2 owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean act(float delta) {
		owner.layoutBetLabels();
		owner.refreshRubyPosition();
		return true;
	}
}
