/*
 * Opens the authenticator app's store listing for the running platform. iOS uses its store link,
 * and Android uses the listener-based link method with null arguments. Every other platform opens
 * a web page through the libGDX network module.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class OpenAuthenticatorHandler implements ActionCallback {
	final ProfileScreen owner;
	
	OpenAuthenticatorHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			Platform.instance.openLink("itms://itunes.apple.com/us/app/google-authenticator/id388497605?mt=8", null);
		} else if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Platform.instance.openLinkWithListener("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2&hl=en",null,null);
		
		} else {
			Gdx.net.openURI("https://authenticator.example/#main");
		}
	}
}
