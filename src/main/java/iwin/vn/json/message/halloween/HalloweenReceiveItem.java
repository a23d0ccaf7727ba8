/*
 * Links a user id to a Halloween item, together with a message text.
 */
package iwin.vn.json.message.halloween;

public class HalloweenReceiveItem {
	public Integer userId;
	public HalloweenItem item;	
	public String message;
}
