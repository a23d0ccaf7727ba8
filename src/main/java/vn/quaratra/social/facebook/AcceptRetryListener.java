/*
 * After a login started by removeFriend, onShow calls removeFriend again with the same id and
 * listener, and onHide passes the hide on to the caller's listener when one was given.
 */
package vn.quaratra.social.facebook;

import vn.me.a.screen.VisibilityListener;

final class AcceptRetryListener implements VisibilityListener {
    final String friendId;
    final VisibilityListener callback;

    AcceptRetryListener(String friendId, VisibilityListener callback) {
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void onShow(Object result) {
        FacebookUtils.removeFriend(friendId, callback);
    }

    @Override
    public void onHide(Object result) {
        if (callback != null) callback.onHide(result);
    }
}
