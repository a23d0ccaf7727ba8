/*
 * Requests the next nearby page by registering a PageLoadResponseListener with the platform. That
 * listener stores the returned GeoPoint in location and advances the screen's page counter.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.Platform.GeoPoint;
import vn.me.a.platform.Platform;

class PageLoadListener implements ActionCallback
{
    final FriendSearchScreen owner;
    GeoPoint location;

    PageLoadListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        Platform.instance.addCallback(new PageLoadResponseListener(this));
    }
}
