package vn.quaririx.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.webkit.WebView;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

/** The phone's side of the game (AndroidPlatform), from the real start, each job on made-up input. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidPlatformTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AndroidPlatform platform;
	private GameHost host;
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		platform = (AndroidPlatform) Platform.instance;
		host = new GameHost(activity);
	}

	private VisibilityListener listener() {
		return new VisibilityListener() {
			@Override
			public void onShow(Object o) {
				heard.add("show:" + o);
			}

			@Override
			public void onHide(Object o) {
				heard.add("hide:" + o);
			}
		};
	}

	private ActionCallback callback() {
		return new ActionCallback() {
			@Override
			public void actionPerformed(Object o) {
				heard.add("" + o);
			}
		};
	}

	@Test
	public void textMessageIsSentAndItsOutcomeHeard() {
		platform.loginWithCallback("NAP 50000 tester7", "8798", listener());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("8798", sms.getDestinationAddress());
		assertEquals("NAP 50000 tester7", sms.getText());

		// the radio is off (result 2 on the sent broadcast): the listener hears the failure
		activity.sendOrderedBroadcast(new Intent(MainActivity.ACTION_SMS_SENT).setPackage(activity.getPackageName()), null,
				null, null, 2, null, null);
		host.runPosted();
		assertEquals("[hide:null]", heard.toString());

		// a second send is delivered (RESULT_OK on the delivered broadcast)
		platform.requestWithCallback("0901234567", "Join me", listener());
		activity.sendOrderedBroadcast(new Intent(MainActivity.ACTION_INVITE_DELIVERED).setPackage(activity.getPackageName()),
				null, null, null, Activity.RESULT_OK, null, null);
		host.runPosted();
		assertEquals("[hide:null, show:null]", heard.toString());
	}

	@Test
	public void shareAndMailOpenTheirApps() {
		platform.title = "Game";
		platform.share("https://example.com/invite/tester7");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("https://example.com/invite/tester7", shared.getStringExtra(Intent.EXTRA_TEXT));

		platform.sendToRecipients(new String[] { "friend@example.com" }, "Hello", "Play with me");
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("friend@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void clipboardCopyAndPaste() {
		platform.copyToClipboard("PIN 1234-5678");
		platform.removeCallback(callback());
		host.runPosted();
		assertEquals("[PIN 1234-5678]", heard.toString());
	}

	@Test
	public void webPageOpensInTheDialog() {
		platform.openLinkWithListener("https://example.com/help", "Help", callback());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView webView = findWebView(dialog.getWindow().getDecorView());
		assertNotNull(webView);
		assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
		platform.dismissDialog();
		assertFalse(dialog.isShowing());
	}

	private static WebView findWebView(android.view.View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				WebView found = findWebView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void otherAppThatIsNotInstalledIsRefused() {
		assertFalse(platform.getMessageHandler().hasPermission("com.example.notinstalled"));
		platform.getMessageHandler().sendMessage("com.example.notinstalled", callback());
		host.runPosted();
		assertEquals("[Không tồn tại package này trên máy.]", heard.toString());
	}

	@Test
	public void contactsAreReadAndHandedOver() {
		platform.getResultCallback().handleResult(callback());
		host.runPosted();
		assertEquals("[[]]", heard.toString());
	}

	@Test
	public void socialLogInsComeBackWithTheStandInsAnswer() {
		platform.getSocialPlatform().loginWithPermissions(new ArrayList<String>(), listener());
		host.runPosted();
		assertEquals("[hide:Facebook cannot be reached from this device]", heard.toString());
		assertFalse(platform.getSocialPlatform().isLoggedIn());

		platform.getAccountSession().addSessionCallback(listener());
		assertEquals("hide:No Google account on this device", heard.get(1));
		assertNull(platform.getAccountSession().getToken());
	}

	@Test
	public void networkType() {
		assertNotNull(platform.getNetworkType());
	}
}
