package vn.quaririx.iwin;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import vn.me.a.screen.ActionCallback;

/**
 * Asks Facebook for the logged-in user's id, name and e-mail; MyInfoCallback hands them to the
 * callback as a FacebookMyInfo.
 */
class MyInfoRequester implements Runnable {
	final ActionCallback callback;

	MyInfoRequester(final ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		final GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new MyInfoCallback(this));
		final Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,email");
		request.setParameters(parameters);
		request.executeAsync();
	}
}
