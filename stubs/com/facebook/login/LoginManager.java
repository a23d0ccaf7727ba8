// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
// A log-in answers the registered callback with the error: the service cannot be reached.
package com.facebook.login;

import java.util.Collection;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class LoginManager {
	private static LoginManager instance;
	private FacebookCallback<LoginResult> callback;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		if (callback != null) {
			callback.onError(new FacebookException("Facebook cannot be reached from this device"));
		}
	}

	public void logOut() {
	}
}
