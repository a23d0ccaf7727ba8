package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.Platform.GeoPoint;

class FetchResponseListener implements ActionCallback
{
    final FetchListener listener;

    FetchResponseListener(FetchListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void actionPerformed(Object param)
    {
        // A GeoPoint is kept on the listener and page 0 is loaded; any other result falls back to
        // refreshNearby.
        if (param instanceof GeoPoint)
        {
            listener.location = (GeoPoint)param;
            listener.owner.loadFirstPage(listener.location, 0);
        }
        else
        {
            listener.owner.refreshNearby();
        }
    }
}
