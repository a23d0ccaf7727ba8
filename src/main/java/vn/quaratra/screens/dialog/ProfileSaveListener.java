/*
 * Handles the click on NewProfileDialog's second button and does nothing while no profile is set.
 * For a friend, it copies the id, count as avatar and name into the shared pendingProfile and
 * opens a chat. Otherwise it asks question 743, where ConfirmSaveListener sends the add-friend
 * request and ConfirmSaveCancelListener closes the question.
 */
package vn.quaratra.screens.dialog;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class ProfileSaveListener implements ActionCallback {
	final NewProfileDialog outer;

	ProfileSaveListener(NewProfileDialog dialog) {
		outer = dialog;
	}

	@Override
	public void actionPerformed(Object param) {
		if (outer.profile != null) {
			if (outer.isFriend) {
				outer.pendingProfile.id = outer.profile.id;
				outer.pendingProfile.avatar = outer.profile.count;
				outer.pendingProfile.name = outer.profile.name;
				GameController.openChat(outer.pendingProfile.name, outer.pendingProfile.id, outer.pendingProfile.avatar);
			} else {
				DialogUtil.showConfirm(MessageText.getText(743), new ConfirmSaveListener(this), new ConfirmSaveCancelListener(this));
			}
		}
	}
}
