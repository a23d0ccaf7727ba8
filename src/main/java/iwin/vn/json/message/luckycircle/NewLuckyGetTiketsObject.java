package iwin.vn.json.message.luckycircle;

public class NewLuckyGetTiketsObject {
	/**
	 * Boxed screen id stays null when absent; unboxing it would throw.
	 */
	public Integer screenId;
	public String message; // Thông báo khi hết vòng quay		
}
