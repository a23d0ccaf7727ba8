/*
 * Describes an event item and its count, plus a use outcome, description and award; it also
 * inherits isSuccess and message.
 */
package iwin.vn.json.message.event;

public class EventItem extends BaseResultObject{
	public Integer eventType;
	public Integer id;
	public Integer numOfItem;
	// USED
	public Boolean isUsedSuccess;
	public String des;
	public EventAward award;
}
