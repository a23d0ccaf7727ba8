/*
 * A one-shot action that calls onMessageDone on the banner held by its SlideOutAction, then
 * finishes at once.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class OnSlideDoneAction extends Action {
	
	final SlideOutAction 	parent;

	OnSlideDoneAction(SlideOutAction parent) {
		this.parent = parent;
	}

	@Override
	public boolean act(float delta) {
		parent.panel.onMessageDone();
		return true;
	}
}
