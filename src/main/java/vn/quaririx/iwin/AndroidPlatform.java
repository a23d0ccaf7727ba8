package vn.quaririx.iwin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.facebook.applinks.AppLinkData;

import iwin.vn.json.message.AppleReviewObject;

import vn.me.a.platform.AccountSession;
import vn.me.a.platform.MessageHandler;
import vn.me.a.platform.Platform;
import vn.me.a.platform.ResultCallback;
import vn.me.a.platform.SocialPlatform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.NetworkType;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.services.ReviewService;
import vn.quaratra.social.google.GoogleAccount;

/**
 * The Android side of the game: text messages, the camera and gallery, the clipboard, e-mail,
 * web pages, other apps (AppInstaller), contacts (ContactLoader), location (LocationTracker), the
 * Facebook network and the Google account of the phone.
 */
public class AndroidPlatform extends Platform {

	final MainActivity activity;
	/** The web page dialog and its close button while it is shown. */
	Dialog webDialog;
	Button actionButton;

	private final AppInstaller appInstaller;
	private final ContactLoader contactLoader;
	final LocationTracker locationTracker;
	private final GoogleSession googleSession;
	FacebookSocialNetwork socialNetwork;
	private String sessionKey;
	/** The alias of the key store's key that seals the saved password (sealSecret). */
	private static final String SECRET_KEY = "saved_password";

	public AndroidPlatform(MainActivity activity) {
		this.activity = activity;
		appInstaller = new AppInstaller(activity);
		contactLoader = new ContactLoader(activity);
		locationTracker = new LocationTracker(activity);
		googleSession = new GoogleSession();
	}

	/** Keeps the stored session of the logged-in player; getAuthToken gives it back. */
	@Override
	public void login(String sessionKey) {
		setSessionKey(sessionKey);
	}

	@Override
	public void setSessionKey(String key) {
		sessionKey = key;
	}

	@Override
	public String getAuthToken() {
		return sessionKey;
	}

	/**
	 * AES/GCM with a key that the phone's key store (AndroidKeyStore) makes and keeps: the key never
	 * leaves it (nor goes into a backup). The kept form is the IV and the sealed text, in Base64.
	 * Before Android 6 the key store has no AES keys, and the secret is kept as it is.
	 */
	@Override
	public String sealSecret(String secret) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return super.sealSecret(secret);
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey());
			byte[] sealed = cipher.doFinal(secret.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
					+ Base64.encodeToString(sealed, Base64.NO_WRAP);
		} catch (GeneralSecurityException | IOException e) {
			return null;
		}
	}

	@Override
	public String openSecret(String sealed) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return super.openSecret(sealed);
		}
		int colon = sealed.indexOf(':');
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey(),
					new GCMParameterSpec(128, Base64.decode(sealed.substring(0, colon), Base64.NO_WRAP)));
			return new String(cipher.doFinal(Base64.decode(sealed.substring(colon + 1), Base64.NO_WRAP)),
					StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IOException | IllegalArgumentException | IndexOutOfBoundsException e) {
			// not sealed here, or its key is gone (a backup put back on another phone)
			return null;
		}
	}

	/** The key store's AES key of the saved password, made on first use. */
	private static SecretKey secretKey() throws GeneralSecurityException, IOException {
		KeyStore store = KeyStore.getInstance("AndroidKeyStore");
		store.load(null);
		Key key = store.getKey(SECRET_KEY, null);
		if (key instanceof SecretKey) {
			return (SecretKey) key;
		}
		KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
		generator.init(new KeyGenParameterSpec.Builder(SECRET_KEY,
				KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
				.build());
		return generator.generateKey();
	}

	/** Sends the text message {@code message} to {@code number}; the listener hears sent or failed. */
	@Override
	public void sendTextMessage(String message, String number, VisibilityListener callback) {
		sendSms(number, message, callback, MainActivity.ACTION_SMS_SENT, MainActivity.ACTION_SMS_DELIVERED);
	}

	/** Sends the text message {@code message} to {@code number} (invitations, retries). */
	@Override
	public void sendTextMessageTo(String number, String message, VisibilityListener callback) {
		sendSms(number, message, callback, MainActivity.ACTION_INVITE_SENT, MainActivity.ACTION_INVITE_DELIVERED);
	}

	private void sendSms(String number, String message, VisibilityListener callback, String sentAction,
			String deliveredAction) {
		activity.sendListener = callback;
		try {
			SmsManager smsManager = SmsManager.getDefault();
			PendingIntent sent = PendingIntent.getBroadcast(activity, 0,
					new Intent(sentAction).setPackage(activity.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
			PendingIntent delivered = PendingIntent.getBroadcast(activity, 0,
					new Intent(deliveredAction).setPackage(activity.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
			smsManager.sendTextMessage(number, null, message, sent, delivered);
		} catch (Exception e) {
			// no permission, no telephony or a bad number: the listener hears the error
			activity.onSendFailed(e.getMessage());
		}
	}

	/** Takes a photo with the camera; the listener gets the picture's bytes, or null. */
	@Override
	public void takePhoto(ActionCallback listener) {
		activity.imageController.startCapture(true, listener);
	}

	/** Picks a picture from the gallery; the listener gets the picture's bytes, or null. */
	@Override
	public void pickPhoto(ActionCallback listener) {
		activity.imageController.startPick(true, listener);
	}

	/** Writes an e-mail to the recipients in the phone's mail app. */
	@Override
	public void sendToRecipients(String[] recipients, String title, String message) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		startChooser(intent, title);
	}

	private void startChooser(final Intent intent, final String title) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent chooser = Intent.createChooser(intent, title);
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(chooser);
			}
		});
	}

	@Override
	public NetworkType getNetworkType() {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
		if (info == null || !info.isConnected()) {
			return NetworkType.none;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.wifi;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return NetworkType.gprs;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return NetworkType.edge;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return NetworkType.umts;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return NetworkType.hsdpa;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return NetworkType.hsupa;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return NetworkType.hspa;
		default:
			return NetworkType.unknown;
		}
	}

	@Override
	public SocialPlatform getSocialPlatform() {
		if (socialNetwork == null) {
			socialNetwork = new FacebookSocialNetwork(this);
		}
		return socialNetwork;
	}

	/** Opens, installs or downloads other apps. */
	@Override
	public MessageHandler getMessageHandler() {
		return appInstaller;
	}

	/** Reads the phone's contacts. */
	@Override
	public ResultCallback getResultCallback() {
		return contactLoader;
	}

	@Override
	public AccountSession getAccountSession() {
		return googleSession;
	}

	/** Turns the activity: portrait for the one-on-one screens, landscape (the manifest's sensorLandscape) otherwise. */
	@Override
	public void setScreenOrientation(final AbstractScreen.Orientation orientation) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.setRequestedOrientation(orientation == AbstractScreen.Orientation.SCREEN_ORIENTATION_PORTRAIT
						? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
						: orientation == AbstractScreen.Orientation.SCREEN_ORIENTATION_LANDSCAPE_RIGHT
								? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
								: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		});
	}

	/** The activity's present orientation, as its configuration tells. */
	@Override
	public AbstractScreen.Orientation getOrientation() {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				? AbstractScreen.Orientation.SCREEN_ORIENTATION_PORTRAIT
				: AbstractScreen.Orientation.SCREEN_ORIENTATION_LANDSCAPE;
	}

	@Override
	public void copyToClipboard(String str) {
		final String text = str;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
			}
		});
	}

	/** The phone's position for the nearby players (FriendSearchScreen); the listener gets a GeoPoint. */
	@Override
	public void addCallback(ActionCallback listener) {
		requestLocation(listener);
	}

	/** Reads the text on the clipboard; the listener gets it on the game's thread, or null. */
	@Override
	public void readClipboard(final ActionCallback listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				CharSequence text = null;
				if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
					text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(activity);
				}
				final String result = text != null ? text.toString() : null;
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						listener.actionPerformed(result);
					}
				});
			}
		});
	}

	/** Asks the phone for its position (GPS or network); the callback gets it on the game's thread. */
	@Override
	public void requestLocation(ActionCallback callback) {
		if (locationTracker.checkProvidersEnabled()) {
			locationTracker.requestLocation(callback);
		} else {
			locationTracker.showGpsSettingsDialog();
		}
	}

	/** Puts the soft keyboard away. */
	@Override
	public void hideOnscreenKeyboard() {
		Gdx.input.setOnscreenKeyboardVisible(false);
	}

	public Activity getActivity() {
		return activity;
	}

	/** Closes the web page dialog. */
	public void dismissDialog() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webDialog != null) {
					webDialog.dismiss();
					webDialog = null;
				}
			}
		});
	}

	/** Pictures and other requests by URL (ImageLoader): sent through the phone's network queue. */
	@Override
	public void queueHttpRequest(Net.HttpRequest request, Net.HttpResponseListener httpResponseListener) {
		sendHttpRequest2(request, httpResponseListener);
	}

	@Override
	public void openLinkWithListener(String link, String title, ActionCallback listener) {
		if (link != null) {
			activity.runOnUiThread(new ShowWebDialogTask(this, link, title, listener));
		}
	}

	/** Reads the link the app was installed from (deferred app link) for tracking. */
	@Override
	public void initialize() {
		AppLinkData.fetchDeferredAppLinkData(activity, new AppLinkHandler(activity));
		// is this version under store review (the lobby's top-up then lists store purchases only)
		ReviewService.getInstance().setCurrentApp(AppleReviewObject.ReviewApp.ANDROID,
				DeviceProvider.getInstance().getBundleID(), DeviceProvider.getInstance().getVersion());
		ReviewService.getInstance().requestReviewData();
	}

	@Override
	public void dispose() {
		activity.runOnUiThread(new LocationStopTask(locationTracker));
	}

	/**
	 * The Google account of the phone (AccountManager): signing in asks for its token and shows the
	 * account (a GoogleAccount named by its e-mail), signing out forgets the token.
	 */
	final class GoogleSession extends AccountSession {
		static final String ACCOUNT_TYPE = "com.google";
		static final String TOKEN_SCOPE = "oauth2:profile email";
		private String token;
		private Account account;

		@Override
		public void addSessionListener(final ActionCallback listener) {
			if (token != null) {
				AccountManager.get(activity).invalidateAuthToken(ACCOUNT_TYPE, token);
			}
			token = null;
			account = null;
			if (listener != null) {
				listener.actionPerformed(null);
			}
		}

		@Override
		public void addSessionCallback(final VisibilityListener callback) {
			Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
			if (accounts.length == 0) {
				callback.onHide("No Google account on this device");
				return;
			}
			account = accounts[0];
			AccountManager.get(activity).getAuthToken(account, TOKEN_SCOPE, null, activity,
					new AccountManagerCallback<Bundle>() {
						@Override
						public void run(AccountManagerFuture<Bundle> future) {
							try {
								token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
								// GooglePlus keeps what it is shown as the signed-in GoogleAccount
								GoogleAccount signedIn = new GoogleAccount();
								signedIn.id = signedIn.email = signedIn.name = account.name;
								callback.onShow(signedIn);
							} catch (Exception e) {
								token = null;
								callback.onHide(e.getMessage());
							}
						}
					}, null);
		}

		@Override
		public boolean isActive() {
			return token != null;
		}

		@Override
		public String getToken() {
			return token;
		}
	}

	/** Tells whether the phone is rooted: a test-keys build or an su binary on the path. */
	public static class RootDetector {
		static final String[] SU_PATHS = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
				"/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
				"/system/bin/failsafe/su", "/data/local/su" };

		public boolean isRooted() {
			String tags = Build.TAGS;
			if (tags != null && tags.contains("test-keys")) {
				return true;
			}
			for (String path : SU_PATHS) {
				if (new File(path).exists()) {
					return true;
				}
			}
			return false;
		}
	}
}
