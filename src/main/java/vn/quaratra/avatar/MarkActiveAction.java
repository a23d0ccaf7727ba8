/*
 * One-shot scene2d action that sets the owning TurnTimer's finished flag to true and completes
 * immediately.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

class MarkActiveAction extends Action {

	final TurnTimer owner;

	MarkActiveAction(TurnTimer timer) {
		owner = timer;
	}

	@Override
	public boolean act(float delta) {
		owner.finished = true;
		return true;
	}
}
