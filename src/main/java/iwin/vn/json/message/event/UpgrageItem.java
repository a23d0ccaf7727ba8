/*
 * Carries a list of event items and a result item, along with the inherited success flag and
 * message.
 */
package iwin.vn.json.message.event;

import java.util.ArrayList;
import java.util.List;

public class UpgrageItem extends BaseResultObject {
	public Integer eventType;
	public List<EventItem> list = new ArrayList<EventItem>();
	public EventItem resultItem;
}
