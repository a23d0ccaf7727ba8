/*
 * Serves as the cancel choice of ProfileSaveListener's add-friend question: it pops the topmost
 * entry off AbstractScreen.dialogs and removes it, and sends nothing.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

	class ConfirmSaveCancelListener implements ActionCallback {
		final ProfileSaveListener outer;

		ConfirmSaveCancelListener(ProfileSaveListener thread) {
			outer = thread;
		}

		@Override
		public void actionPerformed(Object param) {
			AbstractScreen.dialogs.pop().remove();
		}
	}
