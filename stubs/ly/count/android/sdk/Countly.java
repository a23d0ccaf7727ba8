// STAND-IN for the Countly SDK (served only as an Android AAR, which cannot go on this build's
// class path): keeps the events it is given; sends nothing.
package ly.count.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Countly {
	private static final Countly instance = new Countly();

	public static final class Event {
		public final String key;
		public final Map<String, String> segmentation;
		public final int count;
		public final double sum;

		Event(String key, Map<String, String> segmentation, int count, double sum) {
			this.key = key;
			this.segmentation = segmentation != null ? new HashMap<String, String>(segmentation) : null;
			this.count = count;
			this.sum = sum;
		}
	}

	private final List<Event> events = new ArrayList<Event>();

	public static Countly sharedInstance() {
		return instance;
	}

	public synchronized void recordEvent(String key, Map<String, String> segmentation, int count, double sum) {
		if (key == null || key.length() == 0) {
			throw new IllegalArgumentException("Valid Countly event key is required");
		}
		if (count < 1) {
			throw new IllegalArgumentException("Countly event count should be greater than zero");
		}
		events.add(new Event(key, segmentation, count, sum));
	}

	public synchronized List<Event> getEvents() {
		return new ArrayList<Event>(events);
	}
}
