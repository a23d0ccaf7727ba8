/*
 * Flips the countdown panel open or closed with animation on a toggle press, only while
 * countdownEnabled is set and the toast widget is not busy.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.ActionCallback;
import vn.quaririx.iwin.GameController;

class PanelToggleListener implements ActionCallback {

	final CountdownPanel panel;

	PanelToggleListener(CountdownPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(Object nil) {
		if (GameController.game.assets.countdownEnabled && !GameController.game.getToastWidget().isBusy())
			panel.setOpen(!panel.open, true);
	}
}
