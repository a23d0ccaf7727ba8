/*
 * Final step of the animated opening: reveals the panel's side parts, and returning true finishes
 * the action in one frame.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowChildrenAction extends Action {

	final CountdownPanel panel;

	ShowChildrenAction(CountdownPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean act(float delta) {
		panel.leftIcon.setVisible(true);
		panel.rightIcon.setVisible(true);
		panel.timerContainer.setVisible(true);
		return true;
	}
}
