/*
 * Clears the screen's callbacksPending and roundEnded flags, then runs each queued callback in
 * pendingActions with null data. After the queue has run, it empties it.
 */
package vn.quaratra.binh;

import java.util.Iterator;

import vn.me.a.screen.ActionCallback;

class BinhFlushCallbacksCallback implements ActionCallback {
	final BinhScreen screen;

	BinhFlushCallbacksCallback(BinhScreen binhScreen) {
		this.screen = binhScreen;
	}

	@Override
	public void actionPerformed(Object data) {
		this.screen.callbacksPending = false;
		this.screen.roundEnded = false;
		Iterator iterator = screen.pendingActions.iterator();
		while (iterator.hasNext()) {
			((ActionCallback) iterator.next()).actionPerformed(null);
		}
		this.screen.pendingActions.clear();
	}
}
