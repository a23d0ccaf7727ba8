package vn.quaririx.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.quaririx.iwin.GameHost.field;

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

import com.onesignal.OneSignal;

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
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import vn.quaratra.models.AppOrCategory;
import vn.quaratra.social.google.GooglePlus;
import vn.quaratra.screens.account.MainScreen;
import vn.quaratra.models.LoginType;
import static org.junit.Assert.assertSame;
import vn.quaratra.screens.friend.FriendContactList;
import vn.quaratra.screens.friend.FriendContactItem;
import vn.quaratra.screens.friend.FriendSearchScreen;
import vn.quaratra.screens.ui.RadioGroup;
import vn.quaratra.screens.ui.ListView;
import iwin.vn.json.message.friend.FriendContact;
import vn.me.a.crypto.OtherPlayer;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import vn.quaratra.screens.AccountPopup;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ProfileScreen;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.services.MusicManager.MusicTrack;
import vn.stub.server.StandInServer;
import vn.quaratra.services.ReviewService;
import iwin.vn.json.message.AppleReviewObject;
import iwin.vn.json.message.payment.Payment;
import android.content.SharedPreferences;
import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.scenes.scene2d.Group;
import lib.sdk.tk.Tracking;
import org.junit.After;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import static org.junit.Assert.fail;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

/**
 * The phone's side of the game (AndroidPlatform) from the real start (MainActivity), each job on
 * made-up input and, where the game reaches it, through the screen or action that reaches it
 * (against the server stand-in), once with a harmless mistake.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidPlatformTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AndroidPlatform platform;
	private GameHost host;
	private final List<String> heard = new ArrayList<String>();
	private StandInServer server;
	private static final long WAIT = 20000;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		platform = (AndroidPlatform) Platform.instance;
		host = new GameHost(activity);
		// what IWinGame.create() sets first; the game itself is not started here
		GameController.game = host.game();
	}

	@After
	public void stop() {
		GameHost.stop(server);
	}

	/** The game on this host, against the server stand-in, up to the login screen. */
	private void startGame(GameHost on) throws Exception {
		GameHost.forgetLogin();
		if (server == null) {
			server = StandInServer.start(0);
		}
		GameHost.pointAt(server);
		on.create();
		assertTrue("login screen", on.frameUntil(() -> on.game().getCurrentScreen() instanceof LoginScreen, WAIT));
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
		platform.sendTextMessage("NAP 50000 tester7", "8798", listener());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("8798", sms.getDestinationAddress());
		assertEquals("NAP 50000 tester7", sms.getText());

		// the radio is off (result 2 on the sent broadcast): the listener hears the failure
		activity.sendOrderedBroadcast(new Intent(MainActivity.ACTION_SMS_SENT).setPackage(activity.getPackageName()), null,
				null, null, 2, null, null);
		host.runPosted();
		assertEquals("[hide:null]", heard.toString());

		// a second send is delivered (RESULT_OK on the delivered broadcast)
		platform.sendTextMessageTo("0901234567", "Join me", listener());
		activity.sendOrderedBroadcast(new Intent(MainActivity.ACTION_INVITE_DELIVERED).setPackage(activity.getPackageName()),
				null, null, null, Activity.RESULT_OK, null, null);
		host.runPosted();
		assertEquals("[hide:null, show:null]", heard.toString());
	}

	@Test
	public void mailOpensTheMailApp() {
		platform.sendToRecipients(new String[] { "friend@example.com" }, "Hello", "Play with me");
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("friend@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void clipboardCopyAndPaste() {
		platform.copyToClipboard("PIN 1234-5678");
		platform.readClipboard(callback());
		host.runPosted();
		assertEquals("[PIN 1234-5678]", heard.toString());
	}

	@Test
	public void webPageOpensInTheDialog() {
		// a harmless mistake: no address; nothing opens
		GameController.showWebViewer(null);
		assertNull(ShadowDialog.getLatestDialog());

		GameController.showWebViewer("https://example.com/help");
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
	public void appOfTheListLaunchesOrItsStorePageOpens() {
		// an installed app is launched
		ComponentName main = new ComponentName("com.example.cards", "com.example.cards.Main");
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.cards";
		shadowOf(activity.getPackageManager()).installPackage(installed);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
		AppOrCategory cards = new AppOrCategory();
		cards.linkApp = "com.example.cards";
		cards.linkWeb = "https://play.google.com/store/apps/details?id=com.example.cards";
		GameController.openAppOrLink(cards);
		host.runPosted();
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

		// a harmless mistake: the app is not on the phone; its store page opens instead
		AppOrCategory chess = new AppOrCategory();
		chess.linkApp = "com.example.notinstalled";
		chess.linkWeb = "https://play.google.com/store/apps/details?id=com.example.notinstalled";
		GameController.openAppOrLink(chess);
		host.runPosted();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.notinstalled", store.getDataString());
	}

	@Test
	public void appWithoutALauncherOpensItsStorePage() {
		// installed, but with nothing to launch (no launcher activity): its store page opens
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.keyboard";
		shadowOf(activity.getPackageManager()).installPackage(installed);
		AppOrCategory keyboard = new AppOrCategory();
		keyboard.linkApp = "com.example.keyboard";
		keyboard.linkWeb = "https://play.google.com/store/apps/details?id=com.example.keyboard";
		GameController.openAppOrLink(keyboard);
		host.runPosted();
		assertEquals("market://details?id=com.example.keyboard", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void appNotOnThePhoneIsDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = "PK made-up package".getBytes("UTF-8");
		com.sun.net.httpserver.HttpServer web = com.sun.net.httpserver.HttpServer.create(
				new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		web.createContext("/apps/", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		web.start();
		try {
			AppOrCategory poker = new AppOrCategory();
			poker.linkApp = "com.example.poker";
			poker.linkWeb = "http://127.0.0.1:" + web.getAddress().getPort() + "/apps/poker.apk";
			GameController.openAppOrLink(poker);
			Intent install = null;
			for (long end = System.currentTimeMillis() + WAIT; install == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
				host.runPosted();
				install = shadowOf(activity).getNextStartedActivity();
			}
			assertNotNull("installer started", install);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("poker.apk", install.getData().getLastPathSegment());
			assertEquals("PK made-up package", new String(java.nio.file.Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
		} finally {
			web.stop(0);
		}
	}

	@Test
	public void phoneContactsFindTheirPlayers() throws Exception {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		startGame(host);
		OtherPlayer lan = otherPlayer("lan1");
		lan.send(511, 1, "0901234567");
		assertNotNull(lan.take(520, WAIT));
		assertTrue("lobby", host.logIn("Tester12"));
		// the phone book is read once per run of the app: forget one an earlier test in this JVM read
		java.lang.reflect.Field cached = FriendSearchScreen.class.getDeclaredField("cachedContacts");
		cached.setAccessible(true);
		cached.set(null, null);
		GameController.screens.showFriendSearch(SlideDirection.fromRight);
		FriendSearchScreen search = GameController.screens.friendSearchScreen;
		FriendContactList contacts = field(search, "contactsList", FriendContactList.class);
		// the contacts tab comes first on a phone: the numbers go to the server, which names their players
		assertTrue("contacts", host.frameUntil(() -> contacts.getCount() > 0, WAIT));
		List<FriendContact> found = field(contacts, "contacts", List.class);
		FriendContact tuan = null;
		boolean lanFound = false;
		for (FriendContact contact : found) {
			// a harmless mistake: Minh has no number on the phone, so he is neither asked for nor listed
			assertFalse("Minh".equals(contact.getName()));
			lanFound |= "0901234567".equals(contact.getPhoneNumber()) && contact.getFriends() != null
					&& "lan1".equals(contact.getFriends().get(0).getUsername());
			if ("0912345678".equals(contact.getPhoneNumber())) {
				tuan = contact;
			}
		}
		assertTrue(lanFound);
		assertFalse("the address book is read off the UI thread", PhoneContacts.readOnUiThread);
		// Tuan plays no game here: his row invites him by text message; the phone reports it delivered
		assertNull(tuan.getFriends());
		FriendContactItem row = null;
		for (Object item : field(field(contacts, "filteredList", Object.class), "items", com.badlogic.gdx.utils.Array.class)) {
			if (item instanceof FriendContactItem && field(item, "contact", FriendContact.class) == tuan) {
				row = (FriendContactItem) item;
			}
		}
		tap(field(row, "toggleButton", com.badlogic.gdx.scenes.scene2d.Actor.class));
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("0912345678", sms.getDestinationAddress());
		assertEquals(MessageText.getText(949), sms.getText());
		activity.sendOrderedBroadcast(new Intent(MainActivity.ACTION_INVITE_DELIVERED).setPackage(activity.getPackageName()),
				null, null, null, Activity.RESULT_OK, null, null);
		host.frame();
		assertEquals(MessageText.getText(872), field(row, "toggleButton", com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.class).getText().toString());
		lan.close();
	}

	/** The phone's address book (the contacts provider): Lan plays, Minh has no number, Tuan does not play. */
	public static class PhoneContacts extends android.content.ContentProvider {
		static boolean readOnUiThread;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			readOnUiThread |= android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor people = new MatrixCursor(new String[] { "_id", "display_name", "has_phone_number" });
				people.addRow(new Object[] { "1", "Lan", "1" });
				people.addRow(new Object[] { "2", "Minh", "0" });
				people.addRow(new Object[] { "3", "Tuan", "1" });
				return people;
			}
			MatrixCursor phones = new MatrixCursor(new String[] { "contact_id", "data1" });
			if ("1".equals(selectionArgs[0])) {
				phones.addRow(new Object[] { "1", "0901234567" });
			} else if ("3".equals(selectionArgs[0])) {
				phones.addRow(new Object[] { "3", "0912345678" });
			}
			return phones;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/** A tap on a button: its gesture listener hears it as the stage would pass it on. */
	private static void tap(com.badlogic.gdx.scenes.scene2d.Actor button) {
		for (com.badlogic.gdx.scenes.scene2d.EventListener listener : button.getListeners()) {
			if (listener instanceof com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener) {
				com.badlogic.gdx.scenes.scene2d.InputEvent event = new com.badlogic.gdx.scenes.scene2d.InputEvent();
				event.setListenerActor(button);
				event.setTarget(button);
				((com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener) listener).tap(event, 1, 1, 1, 0);
			}
		}
	}

	/** A second player on its own connection, logged in. */
	private OtherPlayer otherPlayer(String name) throws Exception {
		return host.otherPlayer(server, name, "secret1");
	}

	@Test
	public void nearbyPlayersByThePhonesPosition() throws Exception {
		startGame(host);
		OtherPlayer ha = otherPlayer("ha1");
		assertTrue("lobby", host.logIn("Tester13"));
		// a harmless mistake: the phone's location is off; the nearby tab asks to turn it on
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		GameController.screens.showFriendSearch(SlideDirection.fromRight);
		FriendSearchScreen search = GameController.screens.friendSearchScreen;
		RadioGroup tabs = field(search, "tabBar", RadioGroup.class);
		ListView nearby = field(search, "nearbyList", ListView.class);
		tabs.select(2);
		assertTrue("asked to turn location on", host.frameUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), WAIT));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// location on: the position goes to the server, which lists the players around
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		tabs.select(0);
		tabs.select(2);
		for (int i = 0; i < 10; i++) {
			host.frame();
		}
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(21.0285);
		here.setLongitude(105.8542);
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(here);
		assertTrue("nearby players", host.frameUntil(() -> nearby.getItemCount() > 0, WAIT));
		assertEquals("ha1", nearby.getItems().first().getSubtitle());
		ha.close();
	}

	@Test
	public void bothProvidersAnswerBeforeTheUpdatesStop() {
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		platform.requestLocation(callback());
		// a fix from each provider, both in before the updates are removed: the position is given once
		platform.locationTracker.onLocationChanged(new Location(LocationManager.GPS_PROVIDER));
		platform.locationTracker.onLocationChanged(new Location(LocationManager.NETWORK_PROVIDER));
		host.runPosted();
		assertEquals(1, heard.size());
	}

	@Test
	public void startWithoutThePhoneStatePermission() throws Exception {
		// newer Android denies the device id to ordinary apps: the game still logs in and sends its device info
		shadowOf((android.telephony.TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setReadPhoneStatePermission(false);
		startGame(host);
		assertTrue("lobby", host.logIn("Tester17"));
		boolean sent = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetworkService")) {
			sent |= item.msg.startsWith("Set client info new:");
		}
		assertTrue("the device info sent", sent);
	}

	@Test
	public void socialLogInsFromTheLoginScreen() throws Exception {
		startGame(host);
		LoginScreen login = (LoginScreen) host.game().getCurrentScreen();
		// Facebook: the SDK stand-in cannot reach Facebook; its answer comes back and the player
		// stays at the login screen, not logged in
		login.actionPerformed(field(login, "facebookPanelButton", Object.class));
		for (int i = 0; i < 30; i++) {
			host.frame();
		}
		assertTrue(FacebookSocialNetwork.initialized);
		assertNull(platform.socialNetwork.loginCallback);
		assertFalse(platform.getSocialPlatform().isLoggedIn());
		assertSame(login, host.game().getCurrentScreen());

		// Google, a harmless mistake: no Google account on the phone; not signed in, still at the login screen
		login.actionPerformed(field(login, "googlePanelButton", Object.class));
		for (int i = 0; i < 30; i++) {
			host.frame();
		}
		assertFalse(GooglePlus.isSignedIn());
		assertSame(login, host.game().getCurrentScreen());

		// Google with the phone's account: its token goes to the server, which asks for a user name
		// for this new Google account
		Account account = new Account("tester7@example.com", "com.google");
		shadowOf(AccountManager.get(activity)).addAccount(account);
		AccountManager.get(activity).setAuthToken(account, "oauth2:profile email", "token-7");
		login.actionPerformed(field(login, "googlePanelButton", Object.class));
		// (the phone's Google sign-in: AndroidGameCenter's service)
		assertTrue("signed in", host.frameUntil(vn.quaratra.social.android.AndroidGameCenter.getService()::isLoggedIn, WAIT));
		assertEquals("tester7@example.com", vn.quaratra.social.android.AndroidGameCenter.getService().getAccount().email);
		assertTrue("the server's answer", host.frameUntil(
				() -> dialogSays("Choose a user name for this google account."), WAIT));
		assertSame(login, host.game().getCurrentScreen());
	}

	@Test
	public void facebookRequestsAnswerFromTheStandIn() throws Exception {
		platform.getSocialPlatform().sendRequest(new String[] { "1001", "1002" }, "Invite", "Come and play", "{\"type\":\"1\"}",
				listener());
		platform.getSocialPlatform().shareLink("https://example.com/quest/7", listener());
		host.runPosted();
		assertEquals("[hide:can not show share dialog!, hide:can not show share dialog!]", heard.toString());

		// the friend list: the graph request answers on its own thread with the error
		platform.getSocialPlatform().fetchFriends(callback());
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
	public void openedPushNotificationJoinsItsGameFromTheLobby() throws Exception {
		assertTrue(activity.getApplication() instanceof iWinApplication);
		// a harmless mistake: the screen is not a number; the lobby leaves it alone
		OneSignal.getNotificationOpenedHandler().notificationOpened("Come back", new JSONObject().put("screen", "lobby").put("game", "1"), false);
		try {
			MainActivity next = Robolectric.buildActivity(MainActivity.class).create().get();
			GameHost nextHost = new GameHost(next);
			startGame(nextHost);
			assertTrue("lobby", nextHost.logIn("Tester9"));
			// the game named by the notification is joined from the lobby (QuickJoinAction)
			assertTrue("game joined", nextHost.frameUntil(() -> GameController.currentGameId == 1, WAIT));
			assertEquals("", Platform.instance.shareText);
			assertEquals("lobby", Platform.instance.shareUrl);
		} finally {
			iWinApplication.referrerCode = null;
			iWinApplication.deviceId = null;
		}
	}

	@Test
	public void installReferrerGoesWithTheDeviceInfo() throws Exception {
		// a harmless mistake: a referrer without the campaign name is not kept
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(activity.getPackageName())
				.putExtra("referrer", "utm_source%3Dads"));
		ShadowLooper.idleMainLooper();
		SharedPreferences referrers = activity.getSharedPreferences("iwin_install_referrer", Context.MODE_PRIVATE);
		assertNull(referrers.getString("referrer", null));
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(activity.getPackageName())
				.putExtra("referrer", "utm_source%3Dads%26coname%3Dtester7"));
		ShadowLooper.idleMainLooper();
		assertEquals("utm_source=ads&coname=tester7", referrers.getString("referrer", null));
		List<String> flyer = AppsFlyerLib.getInstance().getReferrers();
		assertEquals("utm_source%3Dads%26coname%3Dtester7", flyer.get(flyer.size() - 1));

		startGame(host);
		// no deferred app link on this phone (the Facebook stand-in finds none): no referrer from it
		assertNull(Tracking.instance().getReferrer());
		assertTrue("lobby", host.logIn("Tester10"));
		boolean sent = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetworkService")) {
			sent |= item.msg.startsWith("Set client info new:") && item.msg.contains("coname=tester7");
		}
		assertTrue("the device info carries the referrer", sent);
	}

	@Test
	public void topUpTapIsTracked() throws Exception {
		startGame(host);
		assertTrue("lobby", host.logIn("Tester14"));
		int before = Tracking.instance().getEvents().size();
		MainScreen lobby = GameController.screens.mainScreen;
		// the top-up button of the lobby: the tap goes to the tracking SDK (its stand-in keeps it)
		lobby.actionPerformed(field(lobby, "moneyButton", Object.class));
		List<String[]> events = Tracking.instance().getEvents();
		assertEquals(before + 1, events.size());
		assertEquals("iwin.inappevent.initiatedcheckout", events.get(before)[0]);
	}

	/**
	 * The store-review check of the phone's start (ReviewService against the stand-in's review
	 * list): this version listed -> the lobby's top-up lists the store's purchases only; a harmless
	 * mistake, another version listed -> not under review, every way to pay listed.
	 */
	@Test
	public void storeReviewShowsOnlyStorePurchases() throws Exception {
		// the phone's own device facts: its package and the manifest's version name
		String bundle = activity.getPackageName();
		String version = activity.getPackageManager().getPackageInfo(bundle, 0).versionName;
		server = StandInServer.start(0);
		server.listUnderReview(bundle, version, AppleReviewObject.ReviewApp.ANDROID);
		startGame(host);
		assertTrue("the review list read", host.frameUntil(() -> ReviewService.getInstance().isUnderReview(), WAIT));
		assertTrue("lobby", host.logIn("Tester15"));
		assertEquals("[google_app_store]", topUpList(host));

		server.stop();
		server = StandInServer.start(0);
		server.listUnderReview(bundle, version + ".1", AppleReviewObject.ReviewApp.ANDROID);
		GameHost nextHost = new GameHost(Robolectric.buildActivity(MainActivity.class).create().get());
		startGame(nextHost);
		assertTrue("the review list read", nextHost.frameUntil(() -> !ReviewService.getInstance().isUnderReview(), WAIT));
		assertTrue("lobby", nextHost.logIn("Tester16"));
		assertEquals("[sms, google_app_store]", topUpList(nextHost));
	}

	/**
	 * The lobby's top-up (its money button) opened on the stand-in's shop, each of the shop's options
	 * opened in turn (as a tap on it does): the charge types its grid lists.
	 */
	private static String topUpList(GameHost on) throws Exception {
		MainScreen lobby = GameController.screens.mainScreen;
		lobby.actionPerformed(field(lobby, "moneyButton", Object.class));
		assertTrue("the shop", on.frameUntil(() -> GameController.screens.paymentScreen != null
				&& on.game().getCurrentScreen() == GameController.screens.paymentScreen, WAIT));
		vn.quaratra.screens.topup.ShopScreen shop = GameController.screens.paymentScreen;
		assertTrue("the stand-in's shop", on.frameUntil(() -> {
			try {
				Payment shown = field(shop, "currentPayment", Payment.class);
				return shown != null && !shown.data.list.isEmpty();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}, WAIT));
		Object tabs = field(field(shop, "tabContainer", Object.class), "tabsView", Object.class);
		vn.quaratra.screens.topup.PaymentAdapter listed = field(tabs, "adapter", vn.quaratra.screens.topup.PaymentAdapter.class);
		java.util.Set<String> types = new java.util.LinkedHashSet<String>();
		for (int i = 0; i < field(shop, "currentPayment", Payment.class).data.list.size(); i++) {
			shop.openItem(i);
			for (int j = 0; j < listed.getCount(); j++) {
				types.add(((Payment) listed.getItem(j)).charge_type);
			}
		}
		return types.toString();
	}

	@Test
	public void backgroundMusicPlaysItsTracksInTurn() throws Exception {
		startGame(host);
		Group root = new Group();
		MusicTrack[] tracks = { MusicTrack.MUSIC_02, MusicTrack.MUSIC_03, MusicTrack.MUSIC_04 };
		// a harmless mistake: a start past the last track is refused
		try {
			GameController.playSoundChain(tracks, 3, 1, 0.5f, root);
			fail();
		} catch (IllegalAccessError expected) {
			assertEquals("ims.length > startIndex >=0", expected.getMessage());
		}
		GameController.playSoundChain(tracks, 1, 1, 0.5f, root);
		assertTrue(MusicTrack.MUSIC_03.getMusic().isPlaying());
		// the track ends: after the pause the next one plays, then the first, then the start again
		end(MusicTrack.MUSIC_03);
		root.act(0.6f);
		assertTrue(MusicTrack.MUSIC_04.getMusic().isPlaying());
		assertFalse(MusicTrack.MUSIC_03.getMusic().isPlaying());
		end(MusicTrack.MUSIC_04);
		root.act(0.6f);
		assertTrue(MusicTrack.MUSIC_02.getMusic().isPlaying());
		end(MusicTrack.MUSIC_02);
		root.act(0.6f);
		root.act(0.1f);
		assertTrue(MusicTrack.MUSIC_03.getMusic().isPlaying());
	}

	@Test
	public void musicAndSoundPlayWhenTheAppOpensAgain() throws Exception {
		startGame(host);
		host.game().getMusicManager().playTrack(MusicTrack.MUSIC_01, -1, null);
		host.game().getSoundManager().play(vn.quaratra.services.SoundManager.SoundEffect.BET);
		// the player closes the app; the phone keeps its process and opens it again
		host.game().dispose();
		GameHost again = new GameHost(Robolectric.buildActivity(MainActivity.class).create().get());
		startGame(again);
		again.game().getMusicManager().playTrack(MusicTrack.MUSIC_01, -1, null);
		assertTrue(MusicTrack.MUSIC_01.getMusic().isPlaying());
		again.game().getSoundManager().play(vn.quaratra.services.SoundManager.SoundEffect.BET);
		assertSame(again.game().assets.getSound("sound/betmoney.mp3"),
				vn.quaratra.services.SoundManager.sounds.get(vn.quaratra.services.SoundManager.SoundEffect.BET));
	}

	/** The phone's player reaches the end of the track; the game hears it on its thread. */
	private void end(MusicTrack track) throws Exception {
		java.lang.reflect.Field player = track.getMusic().getClass().getDeclaredField("player");
		player.setAccessible(true);
		shadowOf((android.media.MediaPlayer) player.get(track.getMusic())).invokeCompletionListener();
		host.runPosted();
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void newAvatarPictureFromTheProfile() throws Exception {
		startGame(host);
		assertTrue("lobby", host.logIn("Tester11"));
		GameController.screens.showProfile(GameController.currentUser.seat);
		ProfileScreen profile = GameController.screens.profileScreen;
		assertTrue(host.frameUntil(() -> host.game().getCurrentScreen() == profile, WAIT));
		// the edit button by the avatar opens the picture choices
		profile.actionPerformed(field(profile, "avatarEditButton", Object.class));
		AccountPopup choices = field(profile, "avatarSelector", AccountPopup.class);
		Object[] rows = field(choices, "buttons", Object[].class);

		// a harmless mistake: the camera is closed without a photo; the player is told, nothing is sent
		// (the phone's media store, which Robolectric lacks, scans the file the camera is to fill)
		Robolectric.buildContentProvider(PhoneMediaStore.class).create(MediaStore.AUTHORITY);
		choices.actionPerformed(rows[3]);
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertEquals("chưa chụp hình", ShadowToast.getTextOfLatestToast());

		// a picture from the gallery goes to the crop dialog; the player gives up there: the game
		// tells so and sends nothing
		File picture = new File(activity.getFilesDir(), "avatar.png");
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		choices.actionPerformed(rows[0]);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Dialog crop = activity.cropDialog;
		assertTrue(crop.isShowing());
		crop.findViewById(iwin.vn.m.R.id.btn_cancel).performClick();
		host.runPosted();
		assertFalse(crop.isShowing());
		assertTrue(dialogSays(MessageText.getText(851)));
		assertFalse(GameController.currentUser.rank == -1);

		// the same picture again, saved from the crop dialog: its bytes go to the server (1000), which takes them
		choices.actionPerformed(rows[0]);
		pick = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Dialog save = activity.cropDialog;
		assertTrue("the picture in the crop dialog", host.frameUntil(
				() -> save.findViewById(iwin.vn.m.R.id.progress_loading).getVisibility() != android.view.View.VISIBLE, WAIT));
		save.findViewById(iwin.vn.m.R.id.btn_save).performClick();
		host.runPosted();
		assertFalse(save.isShowing());
		assertTrue("the server took the picture", host.frameUntil(() -> GameController.currentUser.rank == -1, WAIT));
		assertTrue(dialogSays(MessageText.getText(510)));
	}

	/** The phone's media store as far as the camera's hand-over needs it: a scanned file's content Uri. */
	public static class PhoneMediaStore extends android.content.ContentProvider {
		@Override
		public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + Math.abs(path.hashCode())));
			return out;
		}

		@Override public boolean onCreate() { return true; }
		@Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, android.content.ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	/** True when an open dialog of the game shows the text. */
	private static boolean dialogSays(String text) {
		for (com.badlogic.gdx.scenes.scene2d.ui.Window dialog : vn.me.a.screen.AbstractScreen.dialogs) {
			if (says(dialog, text)) {
				return true;
			}
		}
		return false;
	}

	private static boolean says(com.badlogic.gdx.scenes.scene2d.Actor actor, String text) {
		if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Label
				&& ((com.badlogic.gdx.scenes.scene2d.ui.Label) actor).getText().toString().contains(text)) {
			return true;
		}
		if (actor instanceof Group) {
			for (com.badlogic.gdx.scenes.scene2d.Actor child : ((Group) actor).getChildren()) {
				if (says(child, text)) {
					return true;
				}
			}
		}
		return false;
	}
}
