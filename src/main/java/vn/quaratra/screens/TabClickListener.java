/*
 * Checks only the chosen security option and saves it. tabIndex must be a valid index into
 * securityChecks. After the branches, the last two calls decide visibility: the unlink button and
 * warning stay hidden for 0 and 1 and are shown for 2 and above.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TabClickListener extends ClickListener {
	final ProfileScreen owner;
	final int tabIndex;
	
	TabClickListener(ProfileScreen owner, int tabIndex) {
		this.owner = owner;
		this.tabIndex = tabIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.securityGroup.uncheckAll();
		owner.securityChecks[tabIndex].setChecked(true);
		if (tabIndex == 0) {
			
			owner.googleUnlinkButton.setVisible(false);
			owner.googleWarningLabel.setVisible(false);
			
		} else if (tabIndex == 1) {
			owner.googleUnlinkButton.setVisible(false);
			owner.googleWarningLabel.setVisible(false);
		} else if (tabIndex == 2) {
			owner.googleUnlinkButton.setVisible(true);
			owner.googleWarningLabel.setVisible(true);
		}
		owner.googleUnlinkButton.setVisible(tabIndex > 1);
		owner.googleWarningLabel.setVisible(tabIndex > 1);
		owner.saveSecurityMethod();
	}
}
