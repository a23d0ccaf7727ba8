/*
 * Logs that re-fetching in-app top-up information failed, then hides the wait dialog.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.util.AppLog;

class FetchPurchaseFailedTask implements Runnable {
	final TopupTabContainer container;

	FetchPurchaseFailedTask(TopupTabContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		AppLog.info("TopupTabContainer", "Lấy lại thông tin Nạp in-app, thất bại");
		DialogUtil.hideWaitDialog();
	}
}
