/*
 * Closes the wait dialog, then forwards to the next callback if one was given, passing null
 * instead of the original source.
 */
package vn.quaratra.screens;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class CallbackChain implements ActionCallback {
	final ProfileScreen owner;
	final ActionCallback next;

	CallbackChain(ProfileScreen owner, ActionCallback next) {
		this.owner = owner;
		this.next = next;
	}

	@Override
	public void actionPerformed(Object source) {
		DialogUtil.hideWaitDialog();
		if(next != null) {
			next.actionPerformed(null);
		}
	}
}
