// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
// Neither the Facebook app nor its web dialog can be reached: the dialog cannot be shown, and a
// show anyway answers the registered callback with the error.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public class ShareDialog {
	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
	}

	public static boolean canShow(Class<?> contentType) {
		return false;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}

	public void show(Object content) {
		if (callback != null) {
			callback.onError(new FacebookException("Facebook cannot be reached from this device"));
		}
	}
}
