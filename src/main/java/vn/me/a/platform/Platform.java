package vn.me.a.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.NetworkType;

/**
 * Handles platform-specific methods and gives access to the other platform classes
 * (e.g.: SocialPlatform, MessageHandler)
 */
public abstract class Platform extends FilteredTextField.KeyboardToggleListener {

	public static Platform instance;
	
	protected String userId;
	
	public ActionCallback listener;
	
	public String title = "";
	public String shareUrl = "";
	public String shareText = "";
	
	/**
	 * Login with a session key
	 * @param sessionKey
	 */
	public abstract void login(String sessionKey);
	
	/**
	 * Sends the text message message to number
	 * @param message
	 * @param number
	 */
	public abstract void sendTextMessage(String message, String number, VisibilityListener callback);
	
	/**
	 * Takes a photo with the camera; the listener gets the picture
	 * @param listener
	 */
	public abstract void takePhoto(ActionCallback listener);
	
	public abstract void sendToRecipients(String[] recipients, String title, String message);
	
	public abstract NetworkType getNetworkType();
	
	/**
	 * Clear the current session
	 */
	public void clearSession() {};
	
	/**
	 * Get socialPlatform associated with this platform
	 * @return
	 */
	public abstract SocialPlatform getSocialPlatform();
	
	/**
	 * Get message handler associated with the current platform
	 * @return
	 */
	public abstract MessageHandler getMessageHandler();
	
	/**
	 * @return reference to a result callback handler
	 */
	public abstract ResultCallback getResultCallback();
	
	/**
	 * Schedule a delayed notification
	 * @param title, delay, message
	 */
	public void scheduleNotification(String title, int delay, String message){};
	
	
	/**
	 * Copy a string to clipboard
	 */
	public void copyToClipboard(String str) {};
	
	/**
	 * Get token/session key of the logged in user
	 */
	public String getAuthToken() {
		return null;
	};
	
	public String getUserId() {
		return this.userId;
	}

	/** The logged-in player's social id (type 0 none, 1 Game Center, 3 Google e-mail), kept as the user id. */
	public static void setUserIdentity(String name, int type, String id) {
		instance.userId = id;
	}
	
	/**
	 * getPermissions
	 * @return
	 */
	public com.badlogic.gdx.utils.Array<String> getPermissions() {
		return null;
	};
	
	/**
	 * Share a link
	 * @param url
	 */
	public void share(String url) {
		openLink(url, "iWin Online");
	};
	
	public void setListener(ActionCallback listener) {};
	
	public void setTextField(FilteredTextField textField) {};
	
	/**
	 * Set screen orientation
	 */
	public void setScreenOrientation(AbstractScreen.Orientation orientation) {};
	
	public AbstractScreen.Orientation getOrientation() {
		return AbstractScreen.Orientation.SCREEN_ORIENTATION_LANDSCAPE;
	}
	
	/**
	 * By default supported is true
	 * @return
	 */
	public boolean isSupported() {
		return true;
	};
	
	/**
	 * Set language
	 * @param lang
	 */
	public void setLanguage(String lang) {};
	
	/**
	 * Set the session key
	 * @param key
	 */
	public void setSessionKey(String key) {};
	
	/**
	 * The form in which a secret (the saved password) is kept in the local preferences: sealed with
	 * a key of the device's key store where the platform has one; null when it cannot be kept so.
	 * This platform has no key store (the desktop window) and keeps it as it is.
	 */
	public String sealSecret(String secret) {
		return secret;
	}

	/** The secret that sealSecret sealed; null when it cannot be opened (e.g. its key is gone). */
	public String openSecret(String sealed) {
		return sealed;
	}

	/**
	 * get current locale language
	 * @return
	 */
	public String getLocale() {
		return null;
	}
	
	public void queueHttpRequest(Net.HttpRequest request, Net.HttpResponseListener httpResponseListener) {};
	
	public void sendHttpRequest2(Net.HttpRequest request, Net.HttpResponseListener httpResponseListener) {
		Gdx.net.sendHttpRequest(request, httpResponseListener);
	}
	
	public void notifyListener(String message, ActionCallback listener) {};
	
	/**
	 * Open a link
	 * @param link
	 * @param title
	 */
	public void openLink(String link, String title) {
		openLinkWithListener(link, title, null);
	}
	
	/**
	 * Open a link with callback
	 * @param link
	 * @param title
	 * @param listener
	 */
	public void openLinkWithListener(String link, String title, ActionCallback listener) {
		if (link != null) {
			String strUrl = link;
			Gdx.net.openURI(strUrl);
		}
	}
	
	/**
	 * @param number: the phone number
	 * @param message: the text sent
	 */
	public abstract void sendTextMessageTo(String number, String message, VisibilityListener callback);
	
	public abstract AccountSession getAccountSession();
	
	/**
	 * Add a callback
	 * @param listener
	 */
	public abstract void addCallback(ActionCallback listener);
	
	/**
	 * Reads the text on the clipboard
	 * @param listener
	 */
	public abstract void readClipboard(ActionCallback listener);
	
	public abstract void pickPhoto(ActionCallback listener);
	
	public abstract void hideOnscreenKeyboard();
	
	/**
	 * initialize all listeners and components
	 */
	public abstract void initialize();
	
	public abstract void dispose();
	
	@Override
	public void onToggle(boolean toggle, FilteredTextField textField) {
		Gdx.app.log("Platform", "show input keyboard for textfield");
		Gdx.app.getInput().getTextInput(new KeyboardInputListener(this, textField), "Input " + textField.getMessageText(), "", textField.getMessageText());
	};

	/**
	 * Asks the device for its position; the callback gets a GeoPoint. A platform without a location
	 * service (the desktop) has no position to give, and the callback is not called.
	 */
	public void requestLocation(ActionCallback callback) {
	}

	public void vibrate(int time) {
		Gdx.input.vibrate(time);
	}

	public static class GeoPoint {
		
		public double longitude;
		public double latitude;
		
		public GeoPoint(double longitude, double latitude) {
			super();
			this.longitude = longitude;
			this.latitude = latitude;
		}

		@Override
		public String toString() {
			return "longitude: " + longitude + ", latitude: " + latitude;
		}
		
	}
	
}
