/*
 * Runs the Android Google sign-in service against Robolectric's account manager, on a MainActivity
 * created the way the phone creates it. The GameHost built in start is used only for runPosted,
 * which idles the main looper and runs the runnables posted to the game, so each login or logout
 * is checked only after that drain. Every value the service hands back lands in heard, in call
 * order.
 */
package vn.quaririx.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.accounts.Account;
import android.accounts.AccountManager;

import vn.me.a.screen.ActionCallback;
import vn.quaratra.social.android.AndroidGameCenter;
import vn.quaratra.social.android.GameCenterPlatform;

/** The Google sign-in the login screen uses on Android (AndroidGameCenter), from the real start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class GoogleGameServiceTest {
	private MainActivity activity;
	private GameHost host;
	/**
	 * Indices follow the callback calls: the first login adds null at 0, the second adds the token
	 * at 1.
	 */
	private final List<Object> heard = new ArrayList<Object>();
	private final ActionCallback callback = new ActionCallback() {
		@Override
		public void actionPerformed(Object data) {
			heard.add(data);
		}
	};

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).create().get();
		host = new GameHost(activity);
	}

	@Test
	public void signInWithThePhonesGoogleAccount() {
		GameCenterPlatform service = AndroidGameCenter.getService();
		assertTrue(service instanceof GoogleGameService);

		// no Google account on the phone: no token
		service.login(callback);
		host.runPosted();
		// An ArrayList holding one null prints as [null], so exactly one callback came and it
		// carried no token.
		assertEquals("[null]", heard.toString());
		assertFalse(service.isLoggedIn());

		Account account = new Account("tester7@example.com", "com.google");
		shadowOf(AccountManager.get(activity)).addAccount(account);
		AccountManager.get(activity).setAuthToken(account, "oauth2:profile email", "token-7");
		service.setAccountName("tester7@example.com");
		service.login(callback);
		host.runPosted();
		assertEquals("token-7", heard.get(1));
		assertTrue(service.isLoggedIn());
		assertEquals("tester7@example.com", service.getAccount().email);

		service.logout(callback);
		host.runPosted();
		assertFalse(service.isLoggedIn());
		assertNull(service.getAccount());
	}
}
