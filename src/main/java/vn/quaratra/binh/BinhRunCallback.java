/*
 * Calls the screen's refreshLayout each time the callback fires.
 */
package vn.quaratra.binh;

import vn.me.a.screen.ActionCallback;

class BinhRunCallback implements ActionCallback {
	final BinhScreen screen;

	BinhRunCallback(BinhScreen binhScreen) {
		this.screen = binhScreen;
	}

	@Override
	public void actionPerformed(Object data) {
		this.screen.refreshLayout();
	}
}
