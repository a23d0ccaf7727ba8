/*
 * Callback that ignores its argument and asks the guide service singleton to show the activity
 * guide, taken from that same service's guide set.
 */
package vn.quaratra.screens;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class ActivitiesGuideListener implements ActionCallback {

    final ActivitiesScreen screen;

    ActivitiesGuideListener(ActivitiesScreen activitiesScreen) {
        screen = activitiesScreen;
    }


    @Override
    public void actionPerformed(Object obj) {
        GuideService.getInstance().showGuide(GuideService.getInstance().getGuides().activity);
    }
}
