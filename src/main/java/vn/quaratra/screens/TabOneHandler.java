/*
 * Switches the profile screen to tab 1 and highlights its achievement tab button.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class TabOneHandler implements ActionCallback {
	final ProfileScreen owner;
	
	TabOneHandler(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		owner.showTab(1);
		ProfileScreen.highlightTabOf(owner, owner.tabAchievementButton);
	}
}
