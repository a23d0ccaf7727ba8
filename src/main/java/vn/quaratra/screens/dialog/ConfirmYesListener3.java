/*
 * Serves as the confirm choice of FriendActionListener's remove-friend question: it removes the
 * topmost dialog, shows the default wait dialog, then sends removeFriend with the owning
 * NewProfileDialog's profile id.
 */
package vn.quaratra.screens.dialog;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

class ConfirmYesListener3 implements ActionCallback {
	final FriendActionListener outer;

	ConfirmYesListener3(FriendActionListener thread) {
		outer = thread;
	}

	@Override
	public void actionPerformed(Object param) {
		AbstractScreen.dialogs.pop().remove();
		DialogUtil.showDefaultWaitDialog();
		NetworkService.removeFriend(outer.outer.profile.id);
	}
}
