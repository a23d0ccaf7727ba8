/*
 * Carries a list of id strings that starts empty, plus ac and myId.
 */
package iwin.vn.json.message.facebook;

import java.util.ArrayList;
import java.util.List;

public class FacebookIdsList {
	public List<String> ids = new ArrayList<String>();
	public String ac;
	public String myId;
}
