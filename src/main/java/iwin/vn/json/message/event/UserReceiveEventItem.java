package iwin.vn.json.message.event;

/**
 * Plain holder; all fields, userId included, default to null.
 */
public class UserReceiveEventItem {
	public Integer userId;
	public String userName;
	public String name;//bua mo qua,cho qua la tien, cho qua la diem
	public String message;
	public String imgUrl;
}
