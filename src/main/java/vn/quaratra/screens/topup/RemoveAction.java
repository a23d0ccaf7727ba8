/*
 * Removes the top-up card window when triggered; the callback parameter is not used.
 */
package vn.quaratra.screens.topup;

import vn.me.a.screen.ActionCallback;

class RemoveAction implements ActionCallback {

	final TopupCardWindow2 window;

	RemoveAction(TopupCardWindow2 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(Object param) {
		window.remove();
	}

}
