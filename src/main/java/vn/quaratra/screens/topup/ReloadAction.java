/*
 * Hands the window's PIN field to the platform text-field handler when the action fires, ignoring
 * its parameter.
 */
package vn.quaratra.screens.topup;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class ReloadAction implements ActionCallback {

	final TopupCardWindow2 window;

	ReloadAction(TopupCardWindow2 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(Object param) {
		Platform.instance.setTextField(window.pinField);
	}

}
