/*
 * A request for one page of friends, holding an access token and a page number set through
 * setters.
 */
package iwin.vn.json.message.friend;

public class RequestFriendFromFacebook {
    String accessToken;
    Integer page;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
