/*
 * Handles a card-type choice: the chosen index is shown in the window and stored in the image
 * cache under the current shop unit.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class CardSelectAction implements ActionCallback {

	final TopupCardWindow2 window;

	CardSelectAction(TopupCardWindow2 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(Object param) {
		try {
			AppLog.info("TopupCardWindow", "chon: " + ((Integer) param).intValue());
			window.showCardItems((Integer) param);
			// Storing the index comes before loadIcon, so the icon is reloaded only after the new
			// choice is saved.
			FileImageCache.getInstance().store(ShopScreen.currentUnit, (Integer) param);
			window.loadIcon();
		} catch (NumberFormatException e) {
		}
	}

}
