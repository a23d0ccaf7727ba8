/*
 * Close-button callback for SlidingPanelScreen's header; it ignores its argument and calls back()
 * on that screen.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ScreenBackListenerA implements ActionCallback {

	final SlidingPanelScreen screen;
	
	ScreenBackListenerA(SlidingPanelScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object arg) {
		this.screen.back();
	}

	
	
}
