package vn.quaratra.binh;

import vn.me.a.screen.ActionCallback;

/**
 * Forwards the captured mode and count to onIntPair whenever the action fires.
 */
class BinhIntPairCallback implements ActionCallback {
	final BinhScreen screen;
	final int val$mode;
	final int val$count;

	BinhIntPairCallback(BinhScreen binhScreen, int i, int i2) {
		this.screen = binhScreen;
		val$mode = i;
		val$count = i2;
	}

	@Override
	public void actionPerformed(Object Object) {
		screen.onIntPair(val$mode, val$count);
	}
}
