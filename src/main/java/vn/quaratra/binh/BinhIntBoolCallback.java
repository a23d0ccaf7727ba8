package vn.quaratra.binh;

import vn.me.a.screen.ActionCallback;

/**
 * Passes the captured accepted value and force flag to setFlag when fired.
 */
class BinhIntBoolCallback implements ActionCallback {
	final BinhScreen screen;
	final int val$accepted;
	final boolean val$force;

	BinhIntBoolCallback(BinhScreen binhScreen, int i, boolean bl) {
		this.screen = binhScreen;
		val$accepted = i;
		val$force = bl;
	}

	@Override
	public void actionPerformed(Object Object) {
		this.screen.setFlag(val$accepted, val$force);
	}
}
