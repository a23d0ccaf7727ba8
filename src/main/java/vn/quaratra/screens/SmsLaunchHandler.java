/*
 * Callback that passes a platform-specific string to Platform.setSessionKey, with one value on
 * Android and another on iOS; any other application type does nothing.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class SmsLaunchHandler implements ActionCallback {
	final RegisterScreen screen;

	SmsLaunchHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Platform.instance.setSessionKey("com.android.mms");
		} else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			Platform.instance.setSessionKey("sms:");
		}
	}
}
