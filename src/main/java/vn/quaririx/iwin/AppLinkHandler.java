/*
 * Receives the deferred app link fetched by the Facebook SDK and records its native URL as the
 * referrer in the tracking singleton.
 */
package vn.quaririx.iwin;

import com.facebook.applinks.AppLinkData;

import lib.sdk.tk.Tracking;

class AppLinkHandler implements AppLinkData.CompletionHandler {
	
	final MainActivity activity;
	
	AppLinkHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
		// Null means no deferred link was found, so the referrer stays untouched.
		if (appLinkData != null) {
			String url = appLinkData.getArgumentBundle().getString("com.facebook.platform.APPLINK_NATIVE_URL");
			Tracking.instance().setReferrer(url);
		}
	}
	
}
