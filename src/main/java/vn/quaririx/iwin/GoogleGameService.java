package vn.quaririx.iwin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;
import vn.quaratra.social.android.GameCenterPlatform;
import vn.quaratra.social.google.GoogleAccount;

/**
 * The Google sign-in on Android (AndroidGameCenter loads it by name): the phone's Google account
 * (AccountManager) gives its token; the callbacks get the token, or null when there is no account
 * or no token, on the game's thread.
 */
public class GoogleGameService implements GameCenterPlatform {
	static final String ACCOUNT_TYPE = "com.google";
	static final String TOKEN_SCOPE = "oauth2:profile email";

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
		final MainActivity activity = MainActivity.instance;
		AccountManager manager = AccountManager.get(activity);
		Account chosen = null;
		for (Account candidate : manager.getAccountsByType(ACCOUNT_TYPE)) {
			if (accountName == null || candidate.name.equals(accountName)) {
				chosen = candidate;
				break;
			}
		}
		if (chosen == null) {
			deliver(actionCallback, null);
			return;
		}
		final Account signingIn = chosen;
		manager.getAuthToken(signingIn, TOKEN_SCOPE, null, activity, new AccountManagerCallback<Bundle>() {
			@Override
			public void run(AccountManagerFuture<Bundle> future) {
				String result = null;
				try {
					result = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
				} catch (Exception e) {
					Gdx.app.error("GoogleGameService", "no token for " + signingIn.name, e);
				}
				if (result != null) {
					token = result;
					account = new GoogleAccount();
					account.email = signingIn.name;
					account.name = signingIn.name;
				}
				deliver(actionCallback, result);
			}
		}, null);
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
