package vn.quaratra.binh;

import vn.me.a.screen.ActionCallback;

/**
 * Forwards the captured leaving seat and new owner seat to showPlayerLeave whenever the action fires.
 */
class BinhIntPairCallback implements ActionCallback {
	final BinhScreen screen;
	final int outSeat;
	final int newOwnerSeat;

	BinhIntPairCallback(BinhScreen binhScreen, int outSeat, int newOwnerSeat) {
		this.screen = binhScreen;
		this.outSeat = outSeat;
		this.newOwnerSeat = newOwnerSeat;
	}

	@Override
	public void actionPerformed(Object data) {
		screen.showPlayerLeave(outSeat, newOwnerSeat);
	}
}
