/*
 * Image listener for FriendItem's Facebook avatar. A non-null image replaces the owner's avatar
 * and sets loaded, which stops further requests. Null data and onHide change nothing, so requests
 * continue.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class FriendAvatarCallback implements VisibilityListener {

    final FriendItem owner;

    FriendAvatarCallback(FriendItem owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(Object data) {
        if (data != null) {
            TextureRegion image = (TextureRegion) data;
            owner.avatar = image;
            owner.loaded = true;
        }
    }

    @Override
    public void onHide(Object data) {
    }
}
