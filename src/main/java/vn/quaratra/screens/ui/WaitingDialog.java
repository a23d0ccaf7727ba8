package vn.quaratra.screens.ui;

import com.badlogic.gdx.utils.Timer;

import vn.me.a.screen.ActionCallback;
import vn.quaratra.screens.dialog.DialogUtil;

/**
 * The wait dialog for a step that must wait a fixed time (a server switch waits for the old
 * connection to close): it shows the message, and when the time is up it closes and calls back
 * with null on the render thread.
 */
public class WaitingDialog {

	public static void show(long delayMillis, String message, final ActionCallback callback) {
		DialogUtil.showWaitDialog(message);
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				DialogUtil.hideWaitDialog();
				if (callback != null) {
					callback.actionPerformed(null);
				}
			}
		}, delayMillis / 1000f);
	}
}
