package iwin.vn.json.message.friend;

import java.util.ArrayList;

/**
 * The phone contacts sent to find friends among them.
 */
public class RequestFriendFromContact {
    private ArrayList<Contact> contacts = new ArrayList<Contact>();

    public void addContact(Contact contact) {
        contacts.add(contact);
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }
}
