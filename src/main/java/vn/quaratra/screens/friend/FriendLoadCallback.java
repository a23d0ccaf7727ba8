/*
 * Passed to the Facebook login. onShow uses its argument's string form as the access token to
 * request friend page 0, and onHide does nothing.
 */
package vn.quaratra.screens.friend;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.VisibilityListener;

final class FriendLoadCallback implements VisibilityListener {

	@Override
	public void onShow(Object user) {
		NetworkService.requestFriendFromFacebook(user.toString(), 0);
	}

	@Override
	public void onHide(Object user) {
	}
}
