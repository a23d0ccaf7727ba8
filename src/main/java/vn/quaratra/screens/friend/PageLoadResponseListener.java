/*
 * Handles the location result for a nearby-list page load, advancing currentPage and loading that
 * page while pages remain.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.Platform.GeoPoint;

class PageLoadResponseListener implements ActionCallback
{
    final PageLoadListener loader;

    PageLoadResponseListener(PageLoadListener loader)
    {
        this.loader = loader;
    }

    @Override
    public void actionPerformed(Object param)
    {
        if (param instanceof GeoPoint)
        {
            loader.location = (GeoPoint)param;
            // More pages exist only when totalPages exceeds 1 and the next index is still below
            // it. Example: with totalPages 3, currentPage 1 loads page 2, and at currentPage 2
            // loading stops.
            if (loader.owner.totalPages > 1 && loader.owner.currentPage + 1 < loader.owner.totalPages)
            {
                // The counter is raised before loadFirstPage, so the request uses the new page
                // index.
                loader.owner.currentPage++;
                loader.owner.nearbyList.startLoading2();
                loader.owner.loadFirstPage(loader.location, loader.owner.currentPage);
            }
            else
            {
                // On the last page the loading circle is hidden and the list is told to stop
                // loading more.
                loader.owner.showLoadingCircle(false, loader.owner.nearbyList);
                loader.owner.nearbyList.stopLoading();
            }
        }
        else
        {
            // Without a location, falls back to refreshNearby and stops loading more.
            loader.owner.refreshNearby();
            loader.owner.nearbyList.stopLoading();
        }
    }
}
