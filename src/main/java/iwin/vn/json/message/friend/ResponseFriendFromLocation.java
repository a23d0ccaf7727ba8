/*
 * One page of friends plus totalPage, readable from other packages only through the getters
 * because the fields are package-private.
 */
package iwin.vn.json.message.friend;

import java.util.ArrayList;
import java.util.List;

public class ResponseFriendFromLocation {
    ArrayList<Friend> friends;
    Integer totalPage;

    public List<Friend> getFriends() {
        return friends;
    }

    public Integer getTotalPage() {
        return totalPage;
    }
}
