package iwin.vn.json.message.event;

import java.util.List;

public class EventAwardList {
	public Integer eventItemId;//hinh thuc su dung vat pham
	/**
	 * The awards granted for the item use given by eventItemId.
	 */
	public List<EventAward> listAward;
}
