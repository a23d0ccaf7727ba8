/*
 * Logs the start-time update and switches the screen's timer to running each time the callback
 * fires.
 */
package vn.quaratra.binh;

import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class BinhStartTimeCallback implements ActionCallback {
	final BinhScreen screen;

	BinhStartTimeCallback(BinhScreen binhScreen) {
		this.screen = binhScreen;
	}

	@Override
	public void actionPerformed(Object data) {
		AppLog.info("BinhScreen", "OnUpdateStartTime true");
		screen.setTimerRunning(true);
	}
}
