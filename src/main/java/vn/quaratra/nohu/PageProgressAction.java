package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Page callback for the pager. It finishes after a single call.
 */
class PageProgressAction extends Action {

	final NohuLayer owner;
	
	PageProgressAction(NohuLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean act(float delta) {
		// the pager passes the chosen page index as the delta value
		owner.requestPage((int)delta);
		return true;
	}
	
}
