/*
 * Entry point for Google sign-in to the game server. It keeps the account and target server in
 * static fields shared with the callback classes. loginToServer records the server and then either
 * feeds the stored account straight to GoogleListener or registers the listener with the platform
 * session. Both paths continue through SuccessTask, AccountCallback and ServerLoginCallback.
 */
package vn.quaratra.social.google;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

public class GooglePlus {
	static GoogleAccount account;
	static ServerInfo server;
	private static final VisibilityListener listener = new GoogleListener();

	/**
	 * Call {@link #loginToServer(ServerInfo)} with current server
	 */
	public static void login() {
		loginToServer(NetworkService.currentServer);
	}

	public static void loginToServer(final ServerInfo serverInfo) {
		server = serverInfo;
		if (isSignedIn()) {
			listener.onShow(account);
			return;
		}
		Platform.instance.getAccountSession().addSessionCallback(listener);
	}

	public static void signOut(ActionCallback callback) {
		IWinGame.settings.clearLoginInfo();
		Platform.instance.getAccountSession().addSessionListener(callback);
	}

	public static boolean isSignedIn() {
		return Platform.instance.getAccountSession().isActive();
	}

	public static String getToken() {
		return Platform.instance.getAccountSession().getToken();
	}

	/**
	 * Returns null when the session is inactive, even if an account is still stored. getAvatarUrl
	 * returns "" when no account is stored.
	 */
	public static GoogleAccount getAccount() {
		return isSignedIn() ? account : null;
	}

	public static String getAvatarUrl() {
		return account != null ? account.picture : "";
	}

}
