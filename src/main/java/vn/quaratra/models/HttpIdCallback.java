/*
 * Image listener for RankItem. Success stores the image in the owner's avatar, while failure only
 * logs the avatar id and leaves the current image in place.
 */
package vn.quaratra.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class HttpIdCallback implements VisibilityListener {

    final RankItem owner;

    HttpIdCallback(RankItem owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(Object data) {
        owner.avatar = (TextureRegion) data;
    }

    @Override
    public void onHide(Object data) {
        Gdx.app.error("FriendLocationIListModel", "can not get http image data, id: " + owner.avatarId);
    }
}
