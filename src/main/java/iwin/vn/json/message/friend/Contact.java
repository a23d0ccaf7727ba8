/*
 * Holds a contact's id, name, phones and emails; only phones has a setter, and toString prints
 * every field.
 */
package iwin.vn.json.message.friend;

import java.util.ArrayList;

public class Contact {
    private Integer contactId;
    private String name;
    private ArrayList<String> phones;
    private ArrayList<String> emails;

    public void setPhones(ArrayList<String> phones) {
        this.phones = phones;
    }

    @Override
    public String toString() {
        // A null field prints as the text null, and the lists print in their own toString form.
        return "Contact{" +
                "name=" + name +
                ", contactId=" + contactId +
                ", phones=" + phones +
                ", emails=" + emails +
                '}';
    }
}
