// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
// Neither the Facebook app nor its web dialog can be reached: the dialog cannot be shown, and a
// show anyway answers the registered callback with the error.
package com.facebook.share.widget;

import java.util.List;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
	private FacebookCallback<Result> callback;

	public GameRequestDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		this.callback = callback;
	}

	public boolean canShow(GameRequestContent content) {
		return false;
	}

	public void show(GameRequestContent content) {
		if (callback != null) {
			callback.onError(new FacebookException("Facebook cannot be reached from this device"));
		}
	}

	public static final class Result {
		private final String requestId;
		private final List<String> to;

		public Result(String requestId, List<String> to) {
			this.requestId = requestId;
			this.to = to;
		}

		public String getRequestId() {
			return requestId;
		}

		public List<String> getRequestRecipients() {
			return to;
		}
	}
}
