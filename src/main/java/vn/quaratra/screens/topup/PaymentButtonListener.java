/*
 * Action for the shop header's closeButton3. Once GuideService has guides, it shows the payment
 * guide for the screen's helpLink, or for the guides' payment entry when helpLink is empty;
 * without guides it does nothing.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class PaymentButtonListener implements ActionCallback {
    final ShopScreen screen;

    PaymentButtonListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        if (GuideService.getInstance().getGuides() != null) {
            if (!Utils.isEmpty(screen.helpLink)) {
                GuideService.getInstance().showPaymentGuide(screen.helpLink);
            } else {
                GuideService.getInstance().showPaymentGuide(GuideService.getInstance().getGuides().payment);
            }
        }
    }
}
