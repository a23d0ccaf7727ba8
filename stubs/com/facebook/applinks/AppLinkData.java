// STAND-IN for the Facebook SDK's AppLinkData (the SDK is not served by Maven Central): the
// Facebook service cannot be reached here, so the fetch finds no deferred link (null).
package com.facebook.applinks;

import android.content.Context;
import android.os.Bundle;

public class AppLinkData {
	private final Bundle argumentBundle;

	AppLinkData(Bundle argumentBundle) {
		this.argumentBundle = argumentBundle;
	}

	public interface CompletionHandler {
		void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
	}

	public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
		// the service is not reachable: no deferred link
		completionHandler.onDeferredAppLinkDataFetched(null);
	}

	public Bundle getArgumentBundle() {
		return argumentBundle;
	}
}
