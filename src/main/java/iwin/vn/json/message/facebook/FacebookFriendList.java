/*
 * One page of friends, with a list that starts empty and the paging info.
 */
package iwin.vn.json.message.facebook;

import java.util.ArrayList;

public class FacebookFriendList {
	public ArrayList<FacebookFriend> data = new ArrayList<FacebookFriend>();
	public FacebookFriendListPage paging;
}
