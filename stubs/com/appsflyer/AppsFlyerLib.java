// STAND-IN for the AppsFlyer SDK (served only as an Android AAR, which cannot go on this build's
// class path): keeps the install referrers it is handed; sends nothing.
package com.appsflyer;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;

public class AppsFlyerLib {
	private static AppsFlyerLib instance;
	private final List<String> referrers = new ArrayList<String>();

	public static synchronized AppsFlyerLib getInstance() {
		if (instance == null) {
			instance = new AppsFlyerLib();
		}
		return instance;
	}

	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra("referrer");
		if (referrer != null) {
			referrers.add(referrer);
		}
	}

	public List<String> getReferrers() {
		return referrers;
	}
}
