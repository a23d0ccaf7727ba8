/*
 * Logs out through doLogout with no login type, forwarding the callback.
 */
package vn.quaririx.iwin;

import vn.quaratra.models.LoginType;
import vn.me.a.screen.ActionCallback;

final class NullModelCallback implements ActionCallback{
	final ActionCallback callback;

	NullModelCallback(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void actionPerformed(Object param) {
		// The cast gives null the static type LoginType for overload selection.
		GameController.doLogout((LoginType)null, callback);
	}
}
