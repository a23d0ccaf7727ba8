package iwin.vn.json.message.friend;

/**
 * A position sent with RequestFriendFromLocation: longitude first, then latitude.
 */
public class Location {
    Double lng;
    Double lat;

    public Location() {
    }

    public Location(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public Double getLatitude() {
        return lat;
    }

    public Double getLongitude() {
        return lng;
    }
}
