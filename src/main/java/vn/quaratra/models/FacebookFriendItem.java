/*
 * Friend row for players found by location. The title and subtitle are the username, the avatar
 * comes by username and avatar id, and the detail is the distance to the device. The device
 * position is fetched once into the shared cachedLocation by LocationCallbackAdapter.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.screens.TextUtils2;
import vn.quaratra.services.ImageService;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

public class FacebookFriendItem extends FriendItem {

    /**
     * Shared by every item and null until a position arrives.
     */
    static Platform.GeoPoint cachedLocation;

    /** Told when the items' shown data changes (the distances, once the position is known). */
    static ActionCallback changeListener;

    public static void setChangeListener(ActionCallback listener) {
        changeListener = listener;
    }

    public static void loadLocation(ActionCallback cb) {
        // When a position is already cached, no request is made and cb is not called.
        if (cachedLocation == null) {
            Platform.instance.requestLocation(new LocationCallbackAdapter(cb));
        }
    }

    @Override
    public String getDetail() {
        // All four values must be present; otherwise the detail is empty text.
        if (cachedLocation != null && getFriend().getLocation() != null && getFriend().getLocation().getLatitude() != null
                && getFriend().getLocation().getLongitude() != null) {
            return TextUtils2.distanceKm(getFriend().getLocation().getLatitude(), getFriend().getLocation().getLongitude(),
                    cachedLocation.latitude, cachedLocation.longitude);
        }
        return "";
    }

    @Override
    public TextureRegion getIcon() {
        // The avatar is requested again on every call until HttpAvatarCallback sets loaded.
        if (friend != null && friend.userId != null && friend.avatarId != null && !loaded) {
            avatar = ImageService.getAvatar(friend.username, friend.avatarId, new HttpAvatarCallback(this));
        }
        return avatar;
    }

    @Override
    public TextureRegion getSecondaryIcon() {
        return null;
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
    public String getTitle() {
        return getSubtitle();
    }

}
