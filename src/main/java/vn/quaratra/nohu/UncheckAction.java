/*
 * Unchecks autoCheck only while the layer still holds a bet result; once that is cleared, the box
 * is left as it is.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class UncheckAction extends Action {
	final NohuLayer2 layer;
	
	UncheckAction(NohuLayer2 layer) {
		this.layer = layer;
	}
	
	@Override
	public boolean act(float delta) {
		if (layer.lastBetResult != null) 
			layer.autoCheck.setChecked(false);
		return true;
	}
}
