/*
 * Calls stop on the start effect's button, then submits the layer's current selection, all in one
 * frame.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearAndHideAction extends Action {
	final NohuLayer2 layer;
	
	ClearAndHideAction(NohuLayer2 layer) {
		this.layer = layer;
	}
	
	@Override
	public boolean act(float delta) {
		layer.startEffect.button.stop();
		layer.submitSelected();
		return true;
	}
}
