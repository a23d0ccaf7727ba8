/*
 * Holds a seat, card bytes and a hand id, and passes them unchanged to screen.receiveMove when the
 * callback fires; the callback argument is ignored.
 */
package vn.quaratra.tienlen;

import vn.me.a.screen.ActionCallback;

class PlayCardsCallback implements ActionCallback {
	final TienLenScreen screen;
	final int seat;
	final byte[] data;
	final int handId;

	PlayCardsCallback(TienLenScreen screen, int seat, byte[] data, int handId) {
		this.screen = screen;
		this.seat = seat;
		this.data = data;
		this.handId = handId;
	}

	@Override
	public void actionPerformed(Object d) {
		screen.receiveMove(seat, data, handId);
	}
}
