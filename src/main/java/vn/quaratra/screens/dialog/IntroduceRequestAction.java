/*
 * Confirm-dialog action holding a prepared message and recipient; when run it asks the platform to
 * send the text message, attaching an IntroduceCallback.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class IntroduceRequestAction implements ActionCallback {

	final IntroduceAction action;

	final String recipient;

	final String message;

	/**
	 * Arguments come message first, then recipient.
	 */
	IntroduceRequestAction(IntroduceAction action, String message, String recipient) {
		this.action = action;
		this.message = message;
		this.recipient = recipient;
	}

	@Override
	public void actionPerformed(Object data) {
		Platform.instance.sendTextMessage(message, recipient, new IntroduceCallback(this));
	}
}
