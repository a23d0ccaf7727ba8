/*
 * Opens the shared history popup, animated; its show() also requests the first page.
 */
package vn.quaratra.nohu;

import vn.me.a.screen.ActionCallback;

class ShowHistoryCallback implements ActionCallback {
	final NohuLayer2 layer;

	ShowHistoryCallback(NohuLayer2 layer) {
		this.layer= layer;
	}
	
	@Override
	public void actionPerformed(Object value) {
		NohuLayer.getInstance().show(true);
	}
}
