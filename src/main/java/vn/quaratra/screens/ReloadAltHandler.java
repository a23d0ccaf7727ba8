/*
 * Refreshes the profile screen by calling updateDays, whatever the click source.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ReloadAltHandler implements ActionCallback {
	final ProfileScreen owner;
	
	ReloadAltHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		owner.updateDays();
	}
}
