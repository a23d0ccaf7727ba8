/*
 * Handles the turn countdown callback. An Integer 3 restarts the countdown with true. Otherwise
 * skipTimerState 0 starts it with false. State 1 ends the local turn: it cancels the timer,
 * disables input and the buttons, calls TienLenPackets.sendAction for this zone and table, and
 * resets the skip button and state.
 */
package vn.quaratra.tienlen;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class TurnTimeoutCallback implements ActionCallback {
	final TienLenScreen screen;

	TurnTimeoutCallback(TienLenScreen screen) {
		this.screen = screen;

	}

	@Override
	public void actionPerformed(Object d) {
		// A non-Integer argument, including null, counts as 0.
		int action = 0;
		if (d instanceof Integer) {
			action = ((Integer) d).intValue();
		}
		if (action == 3) {
			screen.startCountdown(true);
		} else if (screen.skipTimerState == 0) {
			screen.startCountdown(false);
		} else if (screen.skipTimerState == 1) {
			screen.countdownTimer.cancel();
			// State 2 holds only while this teardown runs and is set back to 0 at its end; any
			// other state value makes the callback do nothing.
			screen.skipTimerState = 2;

			screen.currentPlayerId = -1;
			screen.canDrag = false;
			screen.skipButton.setDisabled(true);
			screen.fireButton.setDisabled(true);
			screen.autoSelectButton.setDisabled(true);
			TienLenPackets.sendAction(screen.zoneId, screen.tableId);
			
			screen.skipButton.clearActions();
			if (screen.turnIndicator != null)
				screen.turnIndicator.setVisible(false);
			screen.skipButton.setText(MessageText.getText(335));
			screen.remove(screen.countdownTrail);
			screen.skipTimerState = 0;
			screen.remove(screen.decorBanner);
		}
	}
}
