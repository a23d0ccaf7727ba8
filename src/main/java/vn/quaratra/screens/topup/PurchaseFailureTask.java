/*
 * Shows the store-purchase failure message and tracks a screen named after the platform's store:
 * Google on Android, iOS on iOS, Mac on desktop.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.TrackingService;

class PurchaseFailureTask implements Runnable {
	final TopupTabContainer container;

	PurchaseFailureTask(TopupTabContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		DialogUtil.showMessage(MessageText.getText(104));
		// Fallback label for any other application type.
		String storeName = "Unknow";
		if (Gdx.app.getType() == Application.ApplicationType.Android)
			storeName = "Google";
		else if (Gdx.app.getType() == Application.ApplicationType.iOS)
			storeName = "iOS";
		else if (Gdx.app.getType() == Application.ApplicationType.Desktop)
			storeName = "Mac";
		TrackingService.trackScreen("Không thể thực hiện nạp " + storeName
				+ " in-app");
	}
}
