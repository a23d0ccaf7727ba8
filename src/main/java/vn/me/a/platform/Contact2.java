/*
 * Holds a contact's name and its lists of phone numbers and e-mails, and toString prints all of
 * these fields.
 */
package vn.me.a.platform;

import java.util.ArrayList;

/**
 * Contact information with its phone numbers and e-mails
 */
public class Contact2 {

	private String name;
	private Integer contactId;
	private ArrayList<String> phones;
	private ArrayList<String> emails;

	public ArrayList<String> getPhones() {
		return phones;
	}

	/**
	 * The list is created on the first addPhone, so getPhones returns null until a phone has been
	 * added.
	 */
	public void addPhone(String phone) {
		if (phones == null) {
			phones = new ArrayList<String>();
		}
		phones.add(phone);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Contact{" + "name=" + name + ", contactId=" + contactId
				+ ", phones=" + phones + ", emails=" + emails + '}';
	}
	
}
