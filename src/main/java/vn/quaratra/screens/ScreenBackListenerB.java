/*
 * Callback for the invisible back area in SlidingPanelScreen's header; it ignores its argument and
 * calls back().
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ScreenBackListenerB implements ActionCallback {

	final SlidingPanelScreen screen;
	
	ScreenBackListenerB(SlidingPanelScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object arg) {
		this.screen.back();
	}

	
	
}
