/*
 * Callback holding the register screen whose action returns at once without touching it.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class NoOpHandler implements ActionCallback {
	final RegisterScreen screen;

	NoOpHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
	}
}
