/*
 * Runs the wrapped action on the start effect group after holdDelay seconds, so the follow-up
 * belongs to that actor, not the caller.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class DelayedAction extends Action {
	final NohuLayer2 layer;
	final Action next;
	
	DelayedAction(NohuLayer2 layer, Action action) {
		this.layer = layer;
		this.next = action;
	}
	
	@Override
	public boolean act(float delta) {
		layer.startEffect.addAction(Actions.sequence(Actions.delay(layer.holdDelay), next));
		return true;
	}
	
}
