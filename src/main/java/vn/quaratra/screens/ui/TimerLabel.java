package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.quaratra.screens.TextUtils2;

/**
 * A label that counts a time down to zero and shows it as hh:mm:ss. setTime sets the time left
 * (milliseconds), start runs the count as countdownAction; removing that action freezes the text.
 * setDuration keeps the whole length of the count, so the time left never shows more than it.
 */
public class TimerLabel extends Label {
	public Action countdownAction;
	private long timeLeft;
	private long duration;

	public TimerLabel(LabelStyle style) {
		super("", style);
	}

	public void setTime(long millis) {
		timeLeft = Math.max(0, duration > 0 ? Math.min(millis, duration) : millis);
		showTime();
	}

	public void setDuration(long millis) {
		duration = millis;
		if (duration > 0 && timeLeft > duration) {
			timeLeft = duration;
			showTime();
		}
	}

	public void start() {
		if (countdownAction != null) {
			removeAction(countdownAction);
		}
		countdownAction = new Action() {
			private float carry;

			@Override
			public boolean act(float delta) {
				carry += delta * 1000;
				long step = (long) carry;
				carry -= step;
				timeLeft = Math.max(0, timeLeft - step);
				showTime();
				return timeLeft == 0;
			}
		};
		addAction(countdownAction);
	}

	private void showTime() {
		setText(TextUtils2.formatDuration(timeLeft));
		pack();
	}
}
