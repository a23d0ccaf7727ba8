/*
 * Image listener for FacebookFriendItem's avatar. Both outcomes set loaded, so getIcon stops
 * asking. Success stores the delivered image as is; failure restores the default avatar and logs
 * the username and avatar id.
 */
package vn.quaratra.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

class HttpAvatarCallback implements VisibilityListener {

    final FacebookFriendItem owner;

    HttpAvatarCallback(FacebookFriendItem owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(Object data) {
        owner.loaded = true;
        Object image = data;
        owner.avatar = (TextureRegion) image;
    }

    @Override
    public void onHide(Object data) {
        owner.loaded = true;
        owner.avatar = ImageService.getDefaultAvatar();
        Gdx.app.error("FriendLocationIListModel", "can not get http image data, username: " + owner.friend.username + " avatarID: "
                + owner.friend.avatarId);
    }
}
