/*
 * Callback that opens the currency screen from the right, on the ruby tab when currencyType is 2
 * and on the win tab otherwise. This matches the skin choice in GameBottomGroup.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ShopOpenListener implements ActionCallback {
    final GameBottomGroup bottomGroup;

    ShopOpenListener(GameBottomGroup bottomGroup) {
        this.bottomGroup = bottomGroup;
    }

    @Override
    public void actionPerformed(Object data) {
        GameController.screens.showCurrencyScreen(SlideDirection.fromRight,
                (GameController.currencyType == 2) ? "ruby" : "win");
    }
}
