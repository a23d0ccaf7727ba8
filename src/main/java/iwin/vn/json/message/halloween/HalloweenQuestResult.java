/*
 * Tells whether a quest action succeeded and carries a message text with it.
 */
package iwin.vn.json.message.halloween;

public class HalloweenQuestResult {
	public String message;
	public boolean isSuccess;

}
