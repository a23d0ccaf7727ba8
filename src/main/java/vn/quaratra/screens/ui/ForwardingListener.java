/*
 * Relays any action parameter to the owning chat panel's callback, read at call time, and does
 * nothing while that callback is null.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.ActionCallback;

class ForwardingListener implements ActionCallback {

	final ChatInputPanel owner;

	ForwardingListener(ChatInputPanel panel) {
		owner = panel;
	}

	@Override
	public void actionPerformed(Object param) {

		if (owner.callback != null) {
			owner.callback.actionPerformed(param);
		}
	}

}
