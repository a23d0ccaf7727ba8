/*
 * Wraps a list of event items that starts empty rather than null.
 */
package iwin.vn.json.message.event;

import java.util.ArrayList;
import java.util.List;

public class EventItemList {
	public List<EventItem> list = new ArrayList<EventItem>();
}
