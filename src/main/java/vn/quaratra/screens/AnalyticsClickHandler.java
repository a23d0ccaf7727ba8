/*
 * Handles a click by playing the click sound and then opening the notice dialog; the click source
 * is ignored.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

class AnalyticsClickHandler implements ActionCallback {
	final ProfileScreen owner;

	AnalyticsClickHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		GameController.playSound(SoundEffect.CLICK);
		DialogUtil.showNoticeDialog();
	}
}
