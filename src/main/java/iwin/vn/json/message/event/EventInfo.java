/*
 * Groups an event type with its items, upgrade suggestions, award lists and the last result
 * string.
 */
package iwin.vn.json.message.event;

import java.util.List;

public class EventInfo {
	public Integer eventType;
	public List<EventItem> listItems;
	public List<UpgrageItem> listUpgrageSuggestion;
	public List<EventAwardList> listAward;
	public String lastResult;
}
