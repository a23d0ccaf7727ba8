/*
 * Converts the Graph API reply for the current user into a FacebookMyInfo holding id, email and
 * name, then passes it to the requester's callback.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import iwin.vn.json.message.facebook.FacebookMyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import vn.me.util.Utils;

class MyInfoCallback implements GraphRequest.GraphJSONObjectCallback
{
    final MyInfoRequester owner;

    MyInfoCallback(final MyInfoRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(final JSONObject jsonObject, final GraphResponse graphResponse) {
        Gdx.app.log("AndroidSocialNetwork", "FacebookMyInfo response : " + graphResponse);
        Gdx.app.log("AndroidSocialNetwork", "FacebookMyInfo object : " + jsonObject);
        try {
            final FacebookMyInfo facebookMyInfo = new FacebookMyInfo();
            // When the reply object is null, the callback is never called.
            if (jsonObject != null) {
                // Each field is copied only when it is present and non-empty, so a missing or
                // empty value leaves the FacebookMyInfo default.
                if (jsonObject.has("id") && !Utils.isEmpty(jsonObject.getString("id"))) {
                    facebookMyInfo.id = jsonObject.getString("id");
                }
                if (jsonObject.has("email") && !Utils.isEmpty(jsonObject.getString("email"))) {
                    facebookMyInfo.email = jsonObject.getString("email");
                }
                if (jsonObject.has("name") && !Utils.isEmpty(jsonObject.getString("name"))) {
                    facebookMyInfo.name = jsonObject.getString("name");
                }
                // The callback runs on the thread that delivers the Graph response; it is not
                // posted to the libGDX thread.
                this.owner.callback.actionPerformed(facebookMyInfo);
            }
        }
        catch (JSONException ex) {
            // A JSONException also skips the callback, so the caller gets no reply.
            ex.printStackTrace();
        }
    }
}
