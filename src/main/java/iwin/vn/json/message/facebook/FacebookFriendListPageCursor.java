/*
 * Holds the after and before cursor strings for one page.
 */
package iwin.vn.json.message.facebook;

public class FacebookFriendListPageCursor {
	public String after;
	public String before;
}
