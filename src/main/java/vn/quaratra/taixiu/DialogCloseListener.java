/*
 * Callback that calls remove() on the order dialog it was given whenever its action fires; the
 * passed data is ignored.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class DialogCloseListener implements ActionCallback {
	final TaiXiuOrderDialog dialog;

	DialogCloseListener(TaiXiuOrderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(Object data) { 
		dialog.remove();
	}
}
