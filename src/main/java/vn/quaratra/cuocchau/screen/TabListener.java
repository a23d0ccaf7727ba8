/*
 * Forwards a tab bar selection to switchTab; the parameter must be the Integer tab index, which is
 * kept in tabIndex.
 */
package vn.quaratra.cuocchau.screen;

import vn.me.a.screen.ActionCallback;

class TabListener implements ActionCallback {

	int tabIndex;

	final CuocChauGameScreen screen;

	TabListener(final CuocChauGameScreen screen) {
		this.screen = screen;
		tabIndex = 1;
	}

	@Override
	public void actionPerformed(Object param) {
		tabIndex = (Integer) param;
		screen.switchTab(tabIndex);
	}
}
