/*
 * Handles a tap on the shop screen's charge button: on iOS and Android it first updates the
 * tracker from the top-up form, then slides to the main screen from the right.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.tracking.TrackingHolder;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class BackListener implements ActionCallback {
    final ShopScreen screen;

    BackListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android) {
            // The else-if test is the exact negation of this one, so on mobile exactly one runs:
            // an empty serial and empty PIN reset the tracker, and any text in either initialises
            // it.
            if (Utils.isEmpty(screen.tabContainer.topupForm.getSerialField().getText()) && Utils.isEmpty(screen.tabContainer.topupForm.getPinField().getText())) {
                TrackingHolder.getInstance().resetTracker();
            } else if (!Utils.isEmpty(screen.tabContainer.topupForm.getSerialField().getText()) || !Utils.isEmpty(screen.tabContainer.topupForm.getPinField().getText())) {
                TrackingHolder.getInstance().initTracker();
            }
        }
        GameController.screens.showMainScreen(SlideDirection.fromRight);

    }
}
