/*
 * Callback holding the register screen whose action performs no work when invoked.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class EmptyHandler implements ActionCallback {
	final RegisterScreen screen;

	EmptyHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
	}
}
