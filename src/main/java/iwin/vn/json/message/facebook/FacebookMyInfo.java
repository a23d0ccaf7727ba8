package iwin.vn.json.message.facebook;

/**
 * The Facebook user's own id, email and name, as the Graph "me" request gives them.
 */
public class FacebookMyInfo {
    public String id;
    public String email;
    public String name;
}
