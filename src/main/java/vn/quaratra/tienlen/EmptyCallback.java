/*
 * A no-op ActionCallback: actionPerformed ignores its argument and changes nothing.
 */
package vn.quaratra.tienlen;

import vn.me.a.screen.ActionCallback;

class EmptyCallback implements ActionCallback {
	final TienLenScreen screen;

	EmptyCallback(TienLenScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object d) {

	}
}
