/*
 * Sets the countdown toggle button back to half opacity when a timer fires it.
 */
package vn.quaratra.screens.ui;

import java.util.TimerTask;

class AlphaResetTask extends TimerTask {

	final ButtonTouchListener listener;

	AlphaResetTask(ButtonTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.panel.toggleButton.getColor().a = 0.5f;
	}
}
