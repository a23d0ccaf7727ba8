/*
 * Opens the shared NoHuDialog, animated, whatever value the callback receives.
 */
package vn.quaratra.nohu;

import vn.me.a.screen.ActionCallback;

class ShowDialogCallback implements ActionCallback {
	final NohuLayer2 layer;

	ShowDialogCallback(NohuLayer2 layer) {
		this.layer= layer;
	}
	
	@Override
	public void actionPerformed(Object value) {
		NoHuDialog.getInstance().show(true);
	}
}
