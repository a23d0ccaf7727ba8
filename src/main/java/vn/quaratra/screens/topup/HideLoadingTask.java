/*
 * Runnable whose run only hides the shared wait dialog through DialogUtil.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.screens.dialog.DialogUtil;

class HideLoadingTask implements Runnable{
	final TopupTabContainer container;
	
	HideLoadingTask(TopupTabContainer container){
		this.container = container;
	}
	
	@Override
	public void run() {
		DialogUtil.hideWaitDialog();
	}
}
