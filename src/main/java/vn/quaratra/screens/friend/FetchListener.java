/*
 * Starts loading nearby users. It puts the nearby list into its loading state with no empty text,
 * then registers a FetchResponseListener with the platform, which stores the returned GeoPoint in
 * location.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.Platform.GeoPoint;
import vn.me.a.platform.Platform;

class FetchListener implements ActionCallback
{
    final FriendSearchScreen owner;
    GeoPoint location;

    FetchListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        owner.nearbyList.startLoading();
        owner.nearbyList.setEmptyText("");
        Platform.instance.addCallback(new FetchResponseListener(this));
    }
}
