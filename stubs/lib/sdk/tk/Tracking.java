// STAND-IN for the lib.sdk.tk tracking SDK (not served by Maven Central): keeps the referrer and
// the in-app events it is given; sends nothing.
package lib.sdk.tk;

import java.util.ArrayList;
import java.util.List;

public class Tracking {
	private static Tracking instance;

	private String referrer;
	private final List<String[]> events = new ArrayList<String[]>();

	public static synchronized Tracking instance() {
		if (instance == null) {
			instance = new Tracking();
		}
		return instance;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public String getReferrer() {
		return referrer;
	}

	public void trackingInAppEvent(String event, String value) {
		events.add(new String[] { event, value });
	}

	public List<String[]> getEvents() {
		return events;
	}
}
