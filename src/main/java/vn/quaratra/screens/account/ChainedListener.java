/*
 * Action callback that closes the wait dialog and then, if a follow-up callback was given, calls
 * it with null rather than with the data it received.
 */
package vn.quaratra.screens.account;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ChainedListener implements ActionCallback {
	
	final MainScreen screen;
	final ActionCallback listener;
	
	ChainedListener(MainScreen screen, ActionCallback listener) {
		this.screen = screen;
		this.listener = listener;
	}
	
	@Override
    public void actionPerformed(Object data) {
        DialogUtil.hideWaitDialog();
        if (listener != null) {
            listener.actionPerformed(null);
        }
    }
}
