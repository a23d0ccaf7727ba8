/*
 * After a login started by inviteFriendsList, onShow reruns inviteFriendsList with the stored list
 * and listener, and onHide forwards the hide to that listener when it is set.
 */
package vn.quaratra.social.facebook;

import java.util.ArrayList;

import vn.me.a.screen.VisibilityListener;

final class FriendListRetryListener implements VisibilityListener{
    final ArrayList list;
    final VisibilityListener callback;

    FriendListRetryListener(ArrayList list, VisibilityListener callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onShow(Object result) {
        FacebookUtils.inviteFriendsList(list, callback);
    }

    @Override
    public void onHide(Object attachment) {
        if (callback != null) callback.onHide(attachment);
    }
}
