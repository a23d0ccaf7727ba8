/*
 * Makes the clicked security option the only checked one, then saves the choice; tabIndex must be
 * within securityChecks.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TabSelectListener extends ClickListener {
	final ProfileScreen owner;
	final int tabIndex;
	
	TabSelectListener(ProfileScreen owner, int tabIndex) {
		this.owner = owner;
		this.tabIndex = tabIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.securityGroup.uncheckAll();
		owner.securityChecks[tabIndex].setChecked(true);
		owner.saveSecurityMethod();
	}
}
