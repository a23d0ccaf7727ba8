/*
 * Row click callback for the gift list; each click resyncs the gift screen's select-all checkbox.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class GiftSelectListener implements ActionCallback {

	final GiftScreen owner;

	GiftSelectListener(GiftScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		owner.syncSelectAll();
	}
}
