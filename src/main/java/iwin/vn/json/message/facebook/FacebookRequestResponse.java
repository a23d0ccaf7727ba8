/*
 * Holds a request string and its recipient ids, which start as an empty list.
 */
package iwin.vn.json.message.facebook;

import java.util.ArrayList;

public class FacebookRequestResponse {
	public ArrayList<String> to = new ArrayList<String>();
	public String request;
}
