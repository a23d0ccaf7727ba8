/*
 * Text-change callback for the search field that filters the list adapter by the field's current
 * text on every change.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class MessageSendListener implements ActionCallback {
	MessageSendListener(NewFriendScreen screen) {
		this.screen = screen;
	}

	final NewFriendScreen screen;

	@Override
	public void actionPerformed(Object data) {
		screen.listAdapter.filter(screen.messageField.getText());
	}
}
