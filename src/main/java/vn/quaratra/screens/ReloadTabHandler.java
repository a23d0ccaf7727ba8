/*
 * Calls the profile screen's updateDays on any click, ignoring the source.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ReloadTabHandler implements ActionCallback {
	final ProfileScreen owner;
	
	ReloadTabHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		owner.updateDays();
	}
}
