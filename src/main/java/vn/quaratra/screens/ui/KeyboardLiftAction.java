/*
 * A one-shot action that sets the chat panel's y to RecentChatPanel's height, then finishes at
 * once by returning true.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class KeyboardLiftAction extends Action {

	final ChatInputPanel owner;

	KeyboardLiftAction(ChatInputPanel panel) {
		this.owner = panel;
	}

	@Override
	public boolean act(float delta) {
		owner.setY(RecentChatPanel.getInstance().getHeight());
		return true;
	}


}
