/*
 * One page of friends plus totalPage; the fields are public and are also exposed by getters.
 */
package iwin.vn.json.message.friend;

import java.util.ArrayList;
import java.util.List;

public class ResponseFriendFromFacebook {
    public ArrayList<Friend> friends;
    public Integer totalPage;

    public List<Friend> getFriends() {
        return friends;
    }

    public Integer getTotalPage() {
        return totalPage;
    }
}
