/*
 * Wraps a server Friend record as a list row: the Facebook name is the title, the username the
 * subtitle and the formatted money the info. The avatar starts as the default image and is
 * replaced through ImageService by Facebook id. FriendAvatarCallback writes the fetched image back
 * and sets loaded.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import iwin.vn.json.message.friend.Friend;

import vn.quaririx.iwin.GameController;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

public class FriendItem implements DisplayItem {
    /**
     * Read once when the class loads, so GameController.game assets must be ready before this
     * class is first used.
     */
    protected static final TextureRegion defaultAvatar = GameController.game.assets.defaultAvatar.getRegion();
    /**
     * The text getters and toString read this without a null check, so setFriend must come first.
     */
    protected Friend friend;
    protected boolean loaded;
    protected TextureRegion avatar = ImageService.getDefaultAvatar();
    protected boolean pending = false;

    @Override
    public TextureRegion getIcon() {
        // Requests again on every call until loaded is true, showing whatever ImageService returns
        // in the meantime.
        if (friend != null && friend.facebookId != null && !loaded) {
            avatar = ImageService.getFacebookAvatar(friend.facebookId, avatarCallback);
        }
        return avatar;
    }

    @Override
    public TextureRegion getSecondaryIcon() {
        // Always the shared default avatar region.
        return defaultAvatar;
    }

    @Override
    public String getTitle() {
        return friend.getFacebookName() != null ? friend.getFacebookName() : "";
    }

    @Override
    public String getSubtitle() {
        return friend.getUsername() != null ? friend.getUsername() : "";
    }

    @Override
    public String getInfo() {
        return friend.getMoney() != null ? TextUtils2.formatCurrency(friend.getMoney()) : "";
    }

    @Override
    public String getDetail() {
        return null;
    }

    public void setFriend(Friend friend) {
        this.friend = friend;
    }

    public Friend getFriend() {
        return friend;
    }

    /**
     * One listener per item, created with the item and reused for each request.
     */
    private final VisibilityListener avatarCallback = new FriendAvatarCallback(this);

    @Override
    public String toString() {
        final String fbId = friend.getFacebookId();
        final String fbName = friend.getFacebookName();
        final String userName = friend.getUsername();
        // Concatenation turns null values into the text "null" in the output.
        final String userId = friend.getUserId() + "";
        final String avaId = friend.getAvatarId() + "";
        final String money = friend.getMoney() + "";
        return "[ " + fbId + ", " + fbName + ", " + userName + ", " + userId + ", " + avaId + ", " + money + " ]";
    }

    public boolean isLoaded() {
        return loaded;
    }
}
