package iwin.vn.json.message.facebook;

/**
 * Post-wall fields; display takes one of the listed modes, others default null.
 */
public class FacebookPostWallData {
    public String link;
    public String display;//iframe, page, popup, touch, async, dialog
    public String redirect_uri;
    public String caption;
}
