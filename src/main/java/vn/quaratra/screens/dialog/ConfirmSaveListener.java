/*
 * Serves as the confirm choice of ProfileSaveListener's add-friend question: it removes the
 * topmost dialog, then sends addFriend with the id and name of the owning NewProfileDialog's
 * profile.
 */
package vn.quaratra.screens.dialog;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

class ConfirmSaveListener implements ActionCallback {
	final ProfileSaveListener outer;

	ConfirmSaveListener(ProfileSaveListener thread) {
		outer = thread;
	}

	@Override
	public void actionPerformed(Object param) {
		AbstractScreen.dialogs.pop().remove();
		NetworkService.addFriend(outer.outer.profile.id, outer.outer.profile.name);
	}
}
