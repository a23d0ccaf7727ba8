/*
 * Reacts to taps on the transparent overlay at the right of the shop header by opening a guide.
 * Nothing opens until GuideService has loaded its guides; then the screen's helpLink is used when
 * non-empty, else the guides' payment entry.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.services.GuideService;
import vn.me.util.AppLog;
import vn.me.util.Utils;

class HelpTapListener extends ActorGestureListener {
    final ShopScreen screen;

    HelpTapListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x1, float y1, int count, int button) {
        AppLog.info(ShopScreen.TAG, "click buuton help");
        if (GuideService.getInstance().getGuides() != null) {
            if (!Utils.isEmpty(screen.helpLink)) {
                GuideService.getInstance().showGuide(screen.helpLink);
            } else {
                GuideService.getInstance().showGuide(GuideService.getInstance().getGuides().payment);
            }
        }
    }
}
