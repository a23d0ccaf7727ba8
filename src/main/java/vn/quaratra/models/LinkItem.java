package vn.quaratra.models;

/**
 * A web link the server sends (command 2703/2).
 */
public class LinkItem {
    public String title;
    public String url;
}
