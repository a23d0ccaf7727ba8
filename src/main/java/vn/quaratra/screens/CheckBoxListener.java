/*
 * Forwards info bar check box clicks to the screen's checkListener with the box's current checked
 * state; does nothing while that listener is null.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CheckBoxListener implements ActionCallback {
	final BaseScreen screen;
	CheckBoxListener(BaseScreen screen) {
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object param) {
		if (screen.checkListener != null) {
			screen.checkListener.actionPerformed(screen.checkBox.isChecked());
		}
	}
}
