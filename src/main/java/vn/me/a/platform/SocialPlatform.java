package vn.me.a.platform;

import com.badlogic.gdx.utils.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

public abstract class SocialPlatform {

	public static final List<String> readPermissions = Arrays.asList("public_profile", "user_friends", "email");
	static ArrayMap<String, String> callbacks = new ArrayMap<String, String>();
	
	/**
	 * Request permissions from the social platform.
	 * @param permissions: requested permissions (e.g. public_profile, email)
	 * @param listener: listener to be notified
	 */
	public abstract void loginWithPermissions(ArrayList<String> permissions, VisibilityListener listener);
	
	public abstract void loginWithToken(String token, VisibilityListener listener);
	
	/**
	 * Remove all listeners to this social platform
	 * @param listener
	 */
	public abstract void clearListeners(ActionCallback listener);
	
	/**
	 * Remove exactly one listener to this social platform
	 * @param listener
	 */
	public abstract void removeListener(ActionCallback listener);
	
	/**
	 * Add a listener (callback) to the social platform
	 * @param listener
	 */
	public abstract void addListener(ActionCallback listener);
	
	/**
	 * Fetch user's profile
	 * @param listener
	 */
	public abstract void fetchProfile(VisibilityListener listener);
	
	/**
	 * Request the list of user's friends
	 * @param fields: returning fields
	 * @param listener
	 */
	public abstract void requestFriends(String fields, VisibilityListener listener);
	
	/**
	 * Request user's email
	 * @param fields: returning fields
	 * @param listener
	 */
	public abstract void requestEmail(String fields, VisibilityListener listener);
	
	/**
	 * Post a feed
	 * @param link
	 * @param title
	 * @param description
	 * @param message
	 * @param listener
	 */
	public abstract void postFeed(String[] link, String title, String description, String message, VisibilityListener listener);
	
	public abstract boolean isLoggedIn();
	
	/**
	 * Returns user's Id of this social platform
	 * @return
	 */
	public abstract String getUserId();

	/** The access token of the logged-in social account (sent with invites and logins). */
	public abstract String getAccessToken();

	/** Logs in; the listener's onShow gets the access token. */
	public abstract void login(VisibilityListener listener);

	public abstract void logout(ActionCallback callback);

	/** Sends a game request to friends. */
	public abstract void sendRequest(String[] ids, String title, String message, String data, VisibilityListener listener);

	/** Invites friends (a type-1 request). */
	public abstract void inviteFriends(java.util.ArrayList<String> ids, VisibilityListener listener);

	/** Shares a link. */
	public abstract void shareLink(String link, VisibilityListener listener);

	/** Posts to the wall with a FacebookPostWallData (link, display, redirect_uri, caption) as JSON. */
	public abstract void postToWall(String wallDataJson, VisibilityListener listener);

	/** Posts the link to the wall through the feed dialog; the listener gets the post id. */
	public abstract void postLink(String link, VisibilityListener listener);

	/** Fetches the user's profile; the listener gets a FacebookMyInfo. */
	public abstract void fetchMyInfo(ActionCallback listener);

	/** Loads the invitable friends; the listener gets the FacebookFriendList. */
	public abstract void fetchFriends(ActionCallback listener);
	
}
