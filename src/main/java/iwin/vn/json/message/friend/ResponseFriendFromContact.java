/*
 * A response listing friend contacts, exposed through a getter as a List that is null if absent.
 */
package iwin.vn.json.message.friend;

import java.util.ArrayList;
import java.util.List;

public class ResponseFriendFromContact {
    ArrayList<FriendContact> friendContacts;

    public List<FriendContact> getFriendContacts() {
        return friendContacts;
    }
}
