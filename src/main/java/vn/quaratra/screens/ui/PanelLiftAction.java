/*
 * A one-shot action that sets the chat panel's y to EmoticonPanel's height, then finishes at once.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class PanelLiftAction extends Action {

	final ChatInputPanel owner;

	PanelLiftAction(ChatInputPanel panel) {
		this.owner = panel;
	}

	@Override
	public boolean act(float delta) {
		owner.setY(EmoticonPanel.getInstance().getHeight());
		return true;
	}
}
