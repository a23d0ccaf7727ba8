/*
 * Paging info holding the before and after cursors and a next-page string.
 */
package iwin.vn.json.message.facebook;

public class FacebookFriendListPage {
	public FacebookFriendListPageCursor cursors;
	public String next;
}
