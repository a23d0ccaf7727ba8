/*
 * Callback whose action does nothing; it only keeps a reference to the owning screen.
 */
package vn.quaratra.screens.account;

import vn.me.a.screen.ActionCallback;

class EmptyListener implements ActionCallback {
	
	final MainScreen screen;
	
	EmptyListener(MainScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public void actionPerformed(Object data) {
        // noop
    }
}
