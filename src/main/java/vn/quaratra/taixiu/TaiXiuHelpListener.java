/*
 * Callback that asks the shared GuideService to show the taixiuHelp guide, fetching the service
 * and its guide set at click time.
 */
package vn.quaratra.taixiu;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class TaiXiuHelpListener implements ActionCallback {

    final TaiXiuLayer owner;

    TaiXiuHelpListener(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        GuideService.getInstance().showGuide(GuideService.getInstance().getGuides().taixiuHelp);
    }

}
