/*
 * Reaches the profile screen through the toggle handler's owner, then returns to tab 0 and
 * highlights the info tab.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class SecurityConfirmHandler implements ActionCallback {
	final SecurityToggleHandler owner;
	
	SecurityConfirmHandler(SecurityToggleHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		owner.owner.showTab(0);
		ProfileScreen.highlightTabOf(owner.owner, owner.owner.tabInfoButton);
	}
}
