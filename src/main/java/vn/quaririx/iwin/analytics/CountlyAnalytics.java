/*
 * Forwards analytics events from the RequestSender interface to the shared Countly SDK instance,
 * recording each one with a sum of 0.0.
 */
package vn.quaririx.iwin.analytics;

import java.util.Map;

import ly.count.android.sdk.Countly;

import vn.quaratra.services.RequestSender;

public class CountlyAnalytics implements RequestSender {

	@Override
	public void sendRequest(String eventName, Map<String, String> segmentation,
			int count) {
		recordEvent2(eventName, segmentation, count, 0.0);
	}

	private void recordEvent2(String eventName,
			Map<String, String> segmentation, final int count, final double sum) {
		try {		
			// Any exception from the SDK is printed and swallowed, so a failed record never
			// reaches the caller.
			Countly.sharedInstance().recordEvent(eventName, segmentation, count, sum);				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
