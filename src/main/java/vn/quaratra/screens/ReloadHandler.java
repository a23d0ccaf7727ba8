/*
 * Callback that forwards every invocation to the register screen's sendRegister, regardless of its
 * argument.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ReloadHandler implements ActionCallback {
	final RegisterScreen screen;

	ReloadHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		screen.sendRegister();
	}
}
