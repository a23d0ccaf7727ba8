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

import org.json.JSONObject;

import com.onesignal.w;

import android.accounts.Account;
import android.accounts.AccountManager;
import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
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
		// what IWinGame.create() sets first; the game itself is not started here
		GameController.game = host.game();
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
	public void facebookRequestsAnswerFromTheStandIn() throws Exception {
		platform.getSocialPlatform().sendRequest(new String[] { "1001", "1002" }, "Invite", "Come and play", "{\"type\":\"1\"}",
				listener());
		platform.getSocialPlatform().postToFriend("https://example.com/quest/7", listener());
		host.runPosted();
		assertEquals("[hide:can not show share dialog!, hide:can not show share dialog!]", heard.toString());

		// the friend list: the graph request answers on its own thread with the error
		platform.getSocialPlatform().addCallback(callback());
		for (int i = 0; i < 100 && heard.size() < 3; i++) {
			Thread.sleep(20);
			host.runPosted();
		}
		assertEquals("Facebook cannot be reached from this device", heard.get(2));

		platform.getSocialPlatform().logout(callback());
		host.runPosted();
		assertEquals("null", heard.get(3));
		assertFalse(platform.getSocialPlatform().isLoggedIn());
	}

	@Test
	public void wallPostThroughTheFeedDialogGivesThePostId() {
		platform.getSocialPlatform().postFeed(new String[] { "https://example.com/quest/7" }, "Quest", "Play now",
				"caption", listener());
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView webView = findWebView(dialog.getWindow().getDecorView());
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://www.facebook.com/dialog/feed?"));
		assertTrue(shadowOf(webView).getLastLoadedUrl().contains("link=https%3A%2F%2Fexample.com%2Fquest%2F7"));
		// the dialog redirects after the post
		shadowOf(webView).getWebViewClient().onPageStarted(webView,
				"https://www.facebook.com/connect/login_success.html?post_id=1000_2000#_=_", null);
		host.runPosted();
		assertEquals("[show:1000_2000]", heard.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void googleAccountOnThePhoneGivesItsToken() {
		Account account = new Account("tester7@example.com", "com.google");
		shadowOf(AccountManager.get(activity)).addAccount(account);
		AccountManager.get(activity).setAuthToken(account, "oauth2:profile email", "token-7");
		platform.getAccountSession().addSessionCallback(listener());
		host.runPosted();
		assertEquals("[show:token-7]", heard.toString());
		assertTrue(platform.getAccountSession().isActive());
		assertEquals("token-7", platform.getAccountSession().getToken());

		platform.getAccountSession().addSessionListener(callback());
		assertFalse(platform.getAccountSession().isActive());
	}

	@Test
	public void openedPushNotificationNamesTheScreenAndTheGame() throws Exception {
		assertTrue(activity.getApplication() instanceof iWinApplication);
		w.getNotificationOpenedHandler().a("Come back", new JSONObject().put("screen", "20").put("game", "5"), false);
		try {
			MainActivity next = Robolectric.buildActivity(MainActivity.class).create().get();
			assertEquals("20", next.platform.shareUrl);
			assertEquals("5", next.platform.shareText);
		} finally {
			iWinApplication.referrerCode = null;
			iWinApplication.deviceId = null;
		}
	}

	@Test
	public void cameraPhotoNotTakenIsToldToThePlayer() {
		platform.logoutAll(callback());
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertEquals("chưa chụp hình", ShadowToast.getTextOfLatestToast());
		assertTrue(heard.isEmpty());
	}

	@Test
	public void pickedPictureGoesToTheCropDialog() throws Exception {
		File picture = new File(activity.getFilesDir(), "avatar.png");
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		platform.removeAllListeners(callback());
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Dialog crop = activity.cropDialog;
		assertTrue(crop.isShowing());

		// the player gives up: the dialog closes and the game gets no picture
		crop.findViewById(iwin.vn.m.R.id.btn_cancel).performClick();
		host.runPosted();
		assertFalse(crop.isShowing());
		assertEquals("[null]", heard.toString());
	}

	@Test
	public void storeLinkOpensTheStore() {
		platform.getMessageHandler().sendMessageWithCallback("https://play.google.com/store/apps/details?id=com.example.cards",
				null, null);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.cards", store.getDataString());
	}

	@Test
	public void locationOfThePhone() {
		platform.requestLocation(callback());
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(21.0285);
		here.setLongitude(105.8542);
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(here);
		host.runPosted();
		assertEquals("[longitude: 105.8542, latitude: 21.0285]", heard.toString());
	}

	@Test
	public void locationWithGpsOffAsksToTurnItOn() {
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		platform.requestLocation(callback());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(heard.isEmpty());
	}

	@Test
	public void networkType() {
		assertNotNull(platform.getNetworkType());
	}
}
