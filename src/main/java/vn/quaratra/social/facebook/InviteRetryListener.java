/*
 * After a login started by postToFriend, onShow reruns postToFriend with the same id and listener,
 * and onHide forwards the hide to that listener when it is set.
 */
package vn.quaratra.social.facebook;

import vn.me.a.screen.VisibilityListener;

final class InviteRetryListener implements VisibilityListener {
    final String friendId;
    final VisibilityListener callback;

    InviteRetryListener(String friendId, VisibilityListener callback) {
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void onShow(Object result) {
        FacebookUtils.postToFriend(friendId, callback);
    }

    @Override
    public void onHide(Object result) {
        if (callback != null) callback.onHide(result);
    }
}
