/*
 * One-shot scene2d action that sets the owning TurnTimer's finished flag to false and completes on
 * its first act.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearActiveAction extends Action {

	final TurnTimer owner;

	ClearActiveAction(TurnTimer timer) {
		this.owner = timer;
	}

	@Override
	public boolean act(float delta) {
		this.owner.finished = false;
		return true;
	}
}
