/*
 * Receives the profile reply to the request sent by fetchUserName and takes the name from the
 * first entry of its data array. It writes the name into FacebookUtils.nameCache and passes it to
 * the callback. libGDX calls these methods off the rendering thread, so the cache write and the
 * callback run there too.
 */
package vn.quaratra.social.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.OrderedMap;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

final class ProfileNameListener implements Net.HttpResponseListener {
    final String fbId;
    final ActionCallback callback;

    ProfileNameListener(String fbId, ActionCallback callback) {
        this.fbId = fbId;
        this.callback = callback;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        String responseStr = httpResponse.getResultAsString();
        try {
            OrderedMap result = GameController.game.json.fromJson(OrderedMap.class, responseStr);
            Array dataList = (Array) result.get("data");
            JsonValue first = (JsonValue) dataList.get(0);
            String name = first.getString("name");
            // indexOfKey finds the entry because fetchUserName put the placeholder in before
            // sending the request.
            FacebookUtils.nameCache.setValue(FacebookUtils.nameCache.indexOfKey(fbId), name);
            if (callback != null) callback.actionPerformed(name);
        }
        catch (Exception ex){
            Gdx.app.log("FBUtils", ex.getMessage());
            if (callback != null) callback.actionPerformed("");
        }
    }

    @Override
    public void failed(Throwable t) {
        t.printStackTrace();
        if (callback != null) callback.actionPerformed("");
    }

    /**
     * A cancelled request neither calls the callback nor changes the cache.
     */
    @Override
    public void cancelled() {
    }
}
