/*
 * Orders ChatRecord objects newest first by time, with records whose time is zero placed after all
 * others.
 */
package vn.quaratra.screens;

import java.util.Comparator;

import vn.me.a.screen.ChatRecord;

final class TimeComparator implements Comparator {
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByTime((ChatRecord) arg0, (ChatRecord) arg1);
	}

	public int compareByTime(ChatRecord w1, ChatRecord w2) {
		int result = 0;
		if (w1.time == 0 && w2.time == 0) {
			return 0;
		} else if (w2.time == 0) {
			// Only the sign matters; e.g. times 5 and 0 give a negative result, so the record with
			// time 5 sorts first.
			return Integer.MIN_VALUE + 1;
		} else if (w1.time == 0) {
			return Integer.MAX_VALUE;
		}
		result = w2.time > w1.time ? 1 : (w2.time < w1.time ? -1 : 0);
		return result;
	}
}
