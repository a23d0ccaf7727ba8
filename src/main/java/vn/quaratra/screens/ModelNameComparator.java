/*
 * Orders SimpleCallback objects ascending by fromName, ignoring case; RecentChatLoadListener uses
 * it to sort friend requests before they are put above the friend rows.
 */
package vn.quaratra.screens;

import java.util.Comparator;

import vn.quaratra.models.SimpleCallback;

class ModelNameComparator implements Comparator {
	ModelNameComparator(RecentChatLoadListener recentChatLoadListener) {
		owner = recentChatLoadListener;
	}

	final RecentChatLoadListener owner;

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((SimpleCallback) arg0, (SimpleCallback) arg1);
	}

	public int compareByName(SimpleCallback m1, SimpleCallback m2) {
		return m1.fromName.toLowerCase().compareTo(m2.fromName.toLowerCase());
	}
}
