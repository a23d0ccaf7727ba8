/*
 * A response holding a description, a maxGiftOpen number and the requests; only the request list
 * has a getter.
 */
package iwin.vn.json.message.friend;

import java.util.ArrayList;
import java.util.List;

public class ResponseFacebookRequest {
    public String description;
    Integer maxGiftOpen;
    ArrayList<FacebookRequest> facebookRequests;

    public List<FacebookRequest> getFacebookRequests() {
        return facebookRequests;
    }
}
