/*
 * When the platform's sendRequest calls onShow, the result is cast to String and sent to the
 * server along with the access token and the invited ids; onHide does nothing.
 */
package vn.quaratra.social.facebook;

import java.util.Arrays;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.VisibilityListener;

final class InviteFriendsListener implements VisibilityListener {
    final String[] friends;

    InviteFriendsListener(String[] friends) {
        this.friends = friends;
    }

    @Override
    public void onShow(Object result) {
        NetworkService.sendFacebookRequest((String)result, FacebookUtils.getAccessToken(), Arrays.asList(friends));
    }

    @Override
    public void onHide(Object result) {

    }
}
