/*
 * Pairs a phone string with an ArrayList of IwinUser entries.
 */
package iwin.vn.json.message.sdklib;

import java.util.ArrayList;

public class SdklibMap {
	String phone;
	ArrayList<IwinUser> userList;
}
