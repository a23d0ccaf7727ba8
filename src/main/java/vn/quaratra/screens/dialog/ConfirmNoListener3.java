/*
 * Serves as the negative choice of FriendActionListener's remove-friend question: it pops the
 * topmost entry off AbstractScreen.dialogs and removes it.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

class ConfirmNoListener3 implements ActionCallback {
	final FriendActionListener outer;

	ConfirmNoListener3(FriendActionListener thread) {
		outer = thread;
	}

	@Override
	public void actionPerformed(Object param) {
		AbstractScreen.dialogs.pop().remove();
	}
}
