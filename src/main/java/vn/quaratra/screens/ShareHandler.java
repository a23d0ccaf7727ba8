/*
 * Callback that asks NetworkService to check the register screen's current nick as a username,
 * regardless of its argument.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ShareHandler implements ActionCallback {
	final RegisterScreen screen;

	ShareHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		NetworkService.checkUsername(screen.getNick());
	}
}
