/*
 * Logs a successful re-fetch of in-app top-up information and hides the wait dialog. When the
 * current tab's charge type is one of the three app stores, it also makes the tab content visible;
 * any other type leaves visibility unchanged.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.util.AppLog;

class PurchaseSuccessTask implements Runnable {
	final TopupTabContainer container;

	PurchaseSuccessTask(TopupTabContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		AppLog.info("TopupTabContainer", "Lấy lại thông tin Nạp in-app, thành công");

		DialogUtil.hideWaitDialog();
		switch (container.tabsView.getChargeType()) {
		case apple_app_store:
		case apple_macos_app_store:
		case google_app_store:
			container.tabsView.setContentVisible(true);
			break;
		default:
			break;
		}
	}
}
