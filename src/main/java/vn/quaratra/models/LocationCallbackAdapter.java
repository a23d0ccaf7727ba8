/*
 * Passed to Platform.requestLocation by FacebookFriendItem.loadLocation. Only GeoPoint results are
 * handled; anything else is ignored.
 */
package vn.quaratra.models;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

final class LocationCallbackAdapter implements ActionCallback {
    final ActionCallback delegate;

    LocationCallbackAdapter(ActionCallback cb) {
        this.delegate = cb;
    }

    @Override
    public void actionPerformed(Object data) {
        if (data instanceof Platform.GeoPoint) {
            // The position is cached before anyone is told, so listeners that redraw distances
            // already see it. The caller's callback runs before changeListener.
            FacebookFriendItem.cachedLocation = ((Platform.GeoPoint) data);
            if (delegate != null) {
                delegate.actionPerformed(FacebookFriendItem.cachedLocation);
            }
            if (FacebookFriendItem.changeListener != null) {
                FacebookFriendItem.changeListener.actionPerformed(FacebookFriendItem.cachedLocation);
            }
        }
    }
}
