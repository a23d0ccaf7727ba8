/*
 * Runs on the main thread after a Google session succeeds. It calls GameController.logoutIWin with
 * an AccountCallback, which later reads this task's data.
 */
package vn.quaratra.social.google;

import vn.quaririx.iwin.GameController;

class SuccessTask implements Runnable {
	final GoogleListener listener;
	final Object data;

	SuccessTask(GoogleListener listener, Object data) {
		this.listener = listener;
		this.data = data;
	}

	@Override
	public void run() {
		GameController.logoutIWin(new AccountCallback(this));
	}
}
