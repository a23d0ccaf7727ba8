package vn.quaratra.binh;

import vn.me.a.screen.ActionCallback;

/**
 * Passes the captured seat and ready flag to showPlayerReady when fired.
 */
class BinhIntBoolCallback implements ActionCallback {
	final BinhScreen screen;
	final int seat;
	final boolean ready;

	BinhIntBoolCallback(BinhScreen binhScreen, int seat, boolean ready) {
		this.screen = binhScreen;
		this.seat = seat;
		this.ready = ready;
	}

	@Override
	public void actionPerformed(Object data) {
		this.screen.showPlayerReady(seat, ready);
	}
}
