/*
 * Calls WinFreeScreen.refreshBackground whenever a shown or hidden image result is non-null, and
 * ignores null results.
 */
package vn.quaratra.screens.quest;

import vn.me.a.screen.VisibilityListener;

class BackgroundCallback implements VisibilityListener {

	final WinFreeScreen owner;

	BackgroundCallback(WinFreeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(Object ret) {
		if (ret != null) {
			owner.refreshBackground();
		}
	}

	@Override
	public void onHide(Object ret) {
		if (ret != null) {
			owner.refreshBackground();
		}
	}
}
