/*
 * A request for one page of friends near a location, with both fields set through setters.
 */
package iwin.vn.json.message.friend;

public class RequestFriendFromLocation {
    Location location;
    Integer page;

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
