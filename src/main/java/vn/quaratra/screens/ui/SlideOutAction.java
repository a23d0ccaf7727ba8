/*
 * When run, starts sliding the banner's label left until its x is minus its own width, keeping y,
 * over duration seconds. OnSlideDoneAction then calls onMessageDone. This action itself finishes
 * at once.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class SlideOutAction extends Action {

	final ScrollingBanner 	panel;
	final float duration;

	SlideOutAction(ScrollingBanner panel, float duration) {
		this.panel = panel;
		this.duration = duration;
	}

	@Override
	public boolean act(float delta) {
		panel.label.addAction(Actions.sequence(
				Actions.moveTo(-panel.label.getWidth(), panel.label.getY(), duration),
				new OnSlideDoneAction(this)
			));
		return true;
	}
}
