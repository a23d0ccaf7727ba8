package vn.quaririx.iwin;

import android.accounts.AccountManager;

import com.badlogic.gdx.Gdx;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;
import vn.quaratra.social.android.GameCenterPlatform;
import vn.quaratra.social.google.GoogleAccount;
import vn.quaratra.social.google.GooglePlus;

/**
 * The Google sign-in on Android (AndroidGameCenter loads it by name): the phone's Google account
 * (the platform's account session) gives its token; the callbacks get the token, or null when there
 * is no account or no token, on the game's thread.
 */
public class GoogleGameService implements GameCenterPlatform {
	static final String ACCOUNT_TYPE = "com.google";

	private String token;
	private String accountName;
	private GoogleAccount account;

	@Override
	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public void setAccountName(String name) {
		accountName = name;
	}

	@Override
	public void login(final ActionCallback actionCallback) {
		// the phone's Google account through the platform's session, whose token GooglePlus reads too
		Platform.instance.getAccountSession().addSessionCallback(new VisibilityListener() {
			@Override
			public void onShow(Object signedIn) {
				token = GooglePlus.getToken();
				account = (GoogleAccount) signedIn;
				deliver(actionCallback, token);
			}

			@Override
			public void onHide(Object reason) {
				deliver(actionCallback, null);
			}
		});
	}

	private static void deliver(final ActionCallback callback, final String result) {
		if (callback != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					callback.actionPerformed(result);
				}
			});
		}
	}

	@Override
	public boolean isLoggedIn() {
		return token != null;
	}

	@Override
	public void logout(ActionCallback callback) {
		disconnect();
		deliver(callback, null);
	}

	@Override
	public GoogleAccount getAccount() {
		return account;
	}

	/** Forgets the token and the account. */
	@Override
	public void disconnect() {
		if (token != null) {
			AccountManager.get(MainActivity.instance).invalidateAuthToken(ACCOUNT_TYPE, token);
		}
		token = null;
		account = null;
	}
}
