/*
 * Handles the click on NewProfileDialog's add button and does nothing while no profile is set. A
 * non-friend gets addFriend at once. A friend first gets question 358, where ConfirmYesListener3
 * removes the friend and ConfirmNoListener3 only closes the question.
 */
package vn.quaratra.screens.dialog;

import vn.quaratra.screens.MessageText;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class FriendActionListener implements ActionCallback {
	final NewProfileDialog outer;

	FriendActionListener(NewProfileDialog dialog) {
		outer = dialog;
	}

	@Override
	public void actionPerformed(Object param) {
		if (outer.profile != null) {
			if (!outer.isFriend) {
				NetworkService.addFriend(outer.profile.id, outer.profile.name);
			} else {
				DialogUtil.showConfirm(
						MessageText.getText(358), new ConfirmYesListener3(this),
						new ConfirmNoListener3(this));
			}
		}
	}
}
