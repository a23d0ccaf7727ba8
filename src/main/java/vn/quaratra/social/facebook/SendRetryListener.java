/*
 * After a login started by addFriend, onShow reruns addFriend with the same id and listener, and
 * onHide forwards the hide to that listener when it is set.
 */
package vn.quaratra.social.facebook;

import vn.me.a.screen.VisibilityListener;

final class SendRetryListener implements VisibilityListener {
    final String friendId;
    final VisibilityListener callback;

    SendRetryListener(String friendId, VisibilityListener callback) {
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void onShow(Object result) {
        FacebookUtils.addFriend(friendId, callback);
    }

    @Override
    public void onHide(Object result) {
        if (callback != null) callback.onHide(result);
    }
}
