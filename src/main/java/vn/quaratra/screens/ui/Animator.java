package vn.quaratra.screens.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * A small timer that its owner advances from its own draw or act (update with the frame delta).
 * It runs from start() until the elapsed time reaches the length, then reports finished. The length
 * is duration seconds; a countdown that sets only total (a whole count of seconds) runs for total
 * seconds instead.
 */
public class Animator {
	/** Length in seconds; 0 means total is the length. */
	public float duration;
	/** Count of seconds a countdown runs over, used when duration is 0. */
	public float total;
	/** Shapes getValue(); null is linear. */
	public Interpolation interpolation;
	/** Free alpha value kept for the owner. */
	public float alpha = 1;

	private float elapsed;
	private boolean running;
	private boolean finished;

	/** Starts from the beginning. */
	public void start() {
		elapsed = 0;
		finished = false;
		running = true;
	}

	/** Stops where it is, without finishing. */
	public void stop() {
		running = false;
	}

	/** Back to the beginning, stopped and not finished. */
	public void reset() {
		elapsed = 0;
		running = false;
		finished = false;
	}

	/** Advances by delta seconds while running; reaching the length stops and finishes it. */
	public void update(float delta) {
		if (!running) {
			return;
		}
		elapsed += delta;
		float length = getLength();
		if (elapsed >= length) {
			elapsed = length;
			running = false;
			finished = true;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isRunning() {
		return running;
	}

	/** Running and not yet finished. */
	public boolean isActive() {
		return running && !finished;
	}

	/** Elapsed part of the length, 0 to 1. */
	public float getProgress() {
		float length = getLength();
		if (length <= 0) {
			return finished ? 1 : 0;
		}
		return Math.min(1, elapsed / length);
	}

	public float progress() {
		return getProgress();
	}

	/** Jumps to the given part of the length (0 to 1). */
	public void setProgress(float progress) {
		elapsed = Math.max(0, Math.min(1, progress)) * getLength();
	}

	/** The progress shaped by the interpolation. */
	public float getValue() {
		float p = getProgress();
		return interpolation != null ? interpolation.apply(p) : p;
	}

	public float getElapsed() {
		return elapsed;
	}

	private float getLength() {
		return duration > 0 ? duration : total;
	}
}
