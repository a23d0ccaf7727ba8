// STAND-IN for the Facebook network on the desktop: the service cannot be reached from here, so
// every log-in and request answers with that error; nobody is logged in.
package vn.stub.desktop;

import java.util.ArrayList;

import com.badlogic.gdx.utils.Array;

import vn.me.a.platform.SocialPlatform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

class UnreachableSocialPlatform extends SocialPlatform {
	private final Array<ActionCallback> listeners = new Array<ActionCallback>();

	@Override
	public void loginWithPermissions(ArrayList<String> permissions, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void loginWithToken(String token, VisibilityListener listener) {
		if (listener != null) {
			listener.onHide(DesktopPlatform.NO_SERVICE);
		}
	}

	@Override
	public void clearListeners(ActionCallback listener) {
		listeners.clear();
	}

	@Override
	public void removeListener(ActionCallback listener) {
		listeners.removeValue(listener, true);
	}

	@Override
	public void addListener(ActionCallback listener) {
		listeners.add(listener);
	}

	@Override
	public void fetchProfile(VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void requestFriends(String fields, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void requestEmail(String fields, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void postFeed(String[] link, String title, String description, String message, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void login(VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	/** Nobody is logged in: done at once. */
	@Override
	public void logout(ActionCallback callback) {
		if (callback != null) {
			callback.actionPerformed(null);
		}
	}

	@Override
	public void sendRequest(String[] ids, String title, String message, String data, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void inviteFriends(ArrayList<String> ids, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void shareLink(String link, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void postToWall(String wallDataJson, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public void postLink(String link, VisibilityListener listener) {
		listener.onHide(DesktopPlatform.NO_SERVICE);
	}

	/** The profile cannot be had: the listener gets none. */
	@Override
	public void fetchMyInfo(ActionCallback listener) {
		listener.actionPerformed(null);
	}

	/** The friend list cannot be had: the listener gets the reason instead of a list. */
	@Override
	public void fetchFriends(ActionCallback listener) {
		listener.actionPerformed(DesktopPlatform.NO_SERVICE);
	}

	@Override
	public boolean isLoggedIn() {
		return false;
	}

	@Override
	public String getUserId() {
		return null;
	}

	@Override
	public String getAccessToken() {
		return null;
	}
}
