/*
 * Carries ids and an fbId; the two-argument constructor casts the list, so it needs an ArrayList
 * or null.
 */
package iwin.vn.json.message.friend;

import java.util.ArrayList;
import java.util.List;

public class OpenFacebookRequest {
    public OpenFacebookRequest() {
    }

    public OpenFacebookRequest(List<Long> ids, String fbId) {
        this.ids = (ArrayList<Long>) ids;
        this.fbId = fbId;
    }

    private ArrayList<Long> ids;
    private String fbId;
}
