/*
 * Pairs a phone number and a name with the friends found for it, through getters and setters.
 */
package iwin.vn.json.message.friend;

import java.util.ArrayList;
import java.util.List;

public class FriendContact {
    String phoneNumber;
    String name;
    ArrayList<Friend> friends;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself as a List, so changes made through it reach this object; it
     * is null if unset.
     */
    public List<Friend> getFriends() {
        return friends;
    }

    public void setFriends(ArrayList<Friend> friends) {
        this.friends = friends;
    }
}
