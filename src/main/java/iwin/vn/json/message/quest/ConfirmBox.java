/*
 * Read-only text for a yes/no dialog; fields have no setters, so they are filled only by
 * reflection or deserialization.
 */
package iwin.vn.json.message.quest;

public class ConfirmBox {
	private String confirmTitle;
	private String confirmMsg;
	
	private String yesButton;
	private String noButton;
	
	public String getConfirmTitle() {
		return confirmTitle;
	}
	public String getConfirmMsg() {
		return confirmMsg;
	}
	public String getYesButton() {
		return yesButton;
	}
	public String getNoButton() {
		return noButton;
	}	
}
