/*
 * Callback that treats the event object as the chosen account name, stores it with the Android
 * game service, then logs in as that name.
 */
package vn.quaratra.screens;

import vn.quaratra.social.android.AndroidGameCenter;
import vn.me.a.screen.ActionCallback;

class SaveAccountNameAction implements ActionCallback {
	SaveAccountNameAction(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void actionPerformed(Object object) {
		String name = (String) object;
		AndroidGameCenter.getService().setAccountName(name);
		screen.loginAs(name);
	}
}
