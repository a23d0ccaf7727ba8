// STAND-IN for the phone: the Platform of the desktop window, where there is no telephony, camera,
// contacts, other apps, Facebook or Google account. Each call answers what such a device answers.
package vn.stub.desktop;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;

import vn.me.a.platform.AccountSession;
import vn.me.a.platform.Contact2;
import vn.me.a.platform.MessageHandler;
import vn.me.a.platform.Platform;
import vn.me.a.platform.ResultCallback;
import vn.me.a.platform.SocialPlatform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.NetworkType;

public class DesktopPlatform extends Platform {
	static final String NO_SMS = "This device cannot send text messages";
	static final String NO_SERVICE = "The service cannot be reached from this device";

	private final Array<ActionCallback> callbacks = new Array<ActionCallback>();
	private final SocialPlatform socialPlatform = new UnreachableSocialPlatform();
	private final AccountSession accountSession = new NoAccountSession();
	private final MessageHandler apps = new NoAppsHandler();
	private final ResultCallback contacts = new NoContacts();
	private String clipboardText;
	private String sessionKey;
	/** The window's landscape size, taken again when a landscape screen follows a portrait one. */
	private int landscapeWidth = 800;
	private int landscapeHeight = 480;

	public DesktopPlatform() {
		userId = System.getProperty("user.name");
	}

	@Override
	public void login(String sessionKey) {
		setSessionKey(sessionKey);
	}

	@Override
	public void setSessionKey(String key) {
		sessionKey = key;
	}

	/** Pictures and other requests by URL (ImageLoader): sent through this computer's network queue. */
	@Override
	public void queueHttpRequest(Net.HttpRequest request, Net.HttpResponseListener httpResponseListener) {
		sendHttpRequest2(request, httpResponseListener);
	}

	@Override
	public String getAuthToken() {
		return sessionKey;
	}

	/** Text message: no telephony here. */
	@Override
	public void sendTextMessage(String message, String number, VisibilityListener callback) {
		callback.onHide(NO_SMS);
	}

	/** Text message: no telephony here. */
	@Override
	public void sendTextMessageTo(String number, String message, VisibilityListener callback) {
		callback.onHide(NO_SMS);
	}

	/** Camera photo: there is no camera; the listener gets no picture. */
	@Override
	public void takePhoto(ActionCallback listener) {
		listener.actionPerformed(null);
	}

	/** Gallery pick: there is no gallery; the listener gets no picture. */
	@Override
	public void pickPhoto(ActionCallback listener) {
		listener.actionPerformed(null);
	}

	@Override
	public void sendToRecipients(String[] recipients, String title, String message) {
		StringBuilder uri = new StringBuilder("mailto:");
		for (int i = 0; i < recipients.length; i++) {
			uri.append(i > 0 ? "," : "").append(recipients[i]);
		}
		uri.append("?subject=").append(encode(title)).append("&body=").append(encode(message));
		Gdx.net.openURI(uri.toString());
	}

	private static String encode(String text) {
		try {
			return java.net.URLEncoder.encode(text == null ? "" : text, "UTF-8").replace("+", "%20");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public NetworkType getNetworkType() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				if (networkInterface.isUp() && !networkInterface.isLoopback()) {
					return networkInterface.getName().startsWith("wl") ? NetworkType.wifi : NetworkType.unknown;
				}
			}
		} catch (java.net.SocketException e) {
			return NetworkType.unknown;
		}
		return NetworkType.none;
	}

	@Override
	public SocialPlatform getSocialPlatform() {
		return socialPlatform;
	}

	@Override
	public MessageHandler getMessageHandler() {
		return apps;
	}

	@Override
	public ResultCallback getResultCallback() {
		return contacts;
	}

	@Override
	public AccountSession getAccountSession() {
		return accountSession;
	}

	/**
	 * The window turns instead of a phone: portrait takes the landscape window's shape turned on its
	 * side, made smaller where the screen is not that tall; landscape takes the window's first shape again.
	 */
	@Override
	public void setScreenOrientation(AbstractScreen.Orientation orientation) {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		if (width > height) {
			landscapeWidth = width;
			landscapeHeight = height;
		}
		if (orientation == AbstractScreen.Orientation.SCREEN_ORIENTATION_PORTRAIT) {
			int tall = Math.min(landscapeWidth, Gdx.graphics.getDisplayMode().height);
			Gdx.graphics.setWindowedMode(tall * landscapeHeight / landscapeWidth, tall);
		} else {
			Gdx.graphics.setWindowedMode(landscapeWidth, landscapeHeight);
		}
	}

	@Override
	public AbstractScreen.Orientation getOrientation() {
		return Gdx.graphics.getWidth() < Gdx.graphics.getHeight() ? AbstractScreen.Orientation.SCREEN_ORIENTATION_PORTRAIT
				: AbstractScreen.Orientation.SCREEN_ORIENTATION_LANDSCAPE;
	}

	@Override
	public void copyToClipboard(String str) {
		clipboardText = str;
		Gdx.app.getClipboard().setContents(str);
	}

	@Override
	public void addCallback(ActionCallback listener) {
		if (!callbacks.contains(listener, true)) {
			callbacks.add(listener);
		}
	}

	/** Reads the text on the clipboard. */
	@Override
	public void readClipboard(ActionCallback listener) {
		String text = Gdx.app.getClipboard().getContents();
		listener.actionPerformed(text != null ? text : clipboardText);
	}

	@Override
	public void hideOnscreenKeyboard() {
		Gdx.input.setOnscreenKeyboardVisible(false);
	}

	@Override
	public void initialize() {
		Gdx.app.log("DesktopPlatform", "desktop device stand-in, network " + getNetworkType());
	}

	@Override
	public void dispose() {
		for (int i = callbacks.size - 1; i >= 0; i--) {
			callbacks.get(i).actionPerformed(null);
		}
		callbacks.clear();
	}

	/** Other apps: none is installed here; links open in the desktop's browser. */
	static final class NoAppsHandler implements MessageHandler {
		@Override
		public void launchApp(String packageName, ActionCallback listener) {
			if (listener != null) {
				listener.actionPerformed("Package not installed on this device: " + packageName);
			}
		}

		@Override
		public void installApp(String url, ActionCallback callback, ActionCallback listener) {
			Gdx.net.openURI(url);
		}

		@Override
		public void openStorePage(String packageName) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + packageName);
		}

		@Override
		public boolean isAppInstalled(String packageName) {
			return false;
		}
	}

	/** Contacts: the desktop has an empty address book. */
	static final class NoContacts implements ResultCallback {
		@Override
		public void handleResult(ActionCallback callback) {
			if (callback != null) {
				callback.actionPerformed(new ArrayList<Contact2>());
			}
		}

		@Override
		public boolean isReady() {
			return true;
		}
	}

	/** Google account: there is none on this device. */
	static final class NoAccountSession extends AccountSession {
		@Override
		public void addSessionListener(ActionCallback listener) {
			if (listener != null) {
				listener.actionPerformed(null);
			}
		}

		@Override
		public void addSessionCallback(VisibilityListener callback) {
			callback.onHide(NO_SERVICE);
		}

		@Override
		public boolean isActive() {
			return false;
		}

		@Override
		public String getToken() {
			return null;
		}
	}
}
