/*
 * Switches the profile screen back to tab 0 and highlights the info tab button.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class TabZeroHandler implements ActionCallback {
	final ProfileScreen owner;
	
	TabZeroHandler(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		owner.showTab(0);
		ProfileScreen.highlightTabOf(owner, owner.tabInfoButton);
	}
}
