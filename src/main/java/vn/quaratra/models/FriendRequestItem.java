/*
 * List row for a received Facebook request. The subtitle shows message 951 with the formatted
 * request value, and both the detail and the user id give the sender's Facebook id. The title,
 * info and icons are empty.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import iwin.vn.json.message.friend.FacebookRequest;

import vn.quaratra.base.BaseItem;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;

public class FriendRequestItem implements BaseItem {

    private FacebookRequest request;
    /**
     * Changed by callers through setSelected; the item itself never reads it.
     */
    private boolean selected;

    public FriendRequestItem(FacebookRequest request) {
        this.request = request;
    }

    @Override
    public TextureRegion getIcon() {
        return null;
    }

    @Override
    public TextureRegion getSecondaryIcon() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getSubtitle() {
        // A request with no value gives an empty subtitle rather than a bare label.
        return request.getValue() == null ? "" : (MessageText.getText(951) + " " + TextUtils2
                .formatCurrency(request.getValue()));
    }

    @Override
    public String getInfo() {
        return "";
    }

    @Override
    public String getDetail() {
        return request.getFromFbId();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /** The Facebook id of the request's sender. */
    @Override
    public String getUserId() {
        return request.getFromFbId();
    }

    public FacebookRequest getRequest() {
        return request;
    }
}
