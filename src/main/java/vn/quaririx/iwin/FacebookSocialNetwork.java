package vn.quaririx.iwin;

import java.util.ArrayList;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import iwin.vn.json.message.facebook.FacebookFriendList;
import iwin.vn.json.message.facebook.FacebookMyInfo;
import iwin.vn.json.message.facebook.FacebookPostWallData;
import vn.me.a.platform.SocialPlatform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;
import vn.quaratra.screens.MessageText;

/**
 * The Facebook network on Android, over the Facebook SDK: log-in, the user's profile and e-mail,
 * the invitable friends (page by page), game requests, link shares and feed posts.
 */
public class FacebookSocialNetwork extends SocialPlatform {
	static final String FEED_DIALOG = "https://www.facebook.com/dialog/feed";
	static final String REDIRECT_URI = "https://www.facebook.com/connect/login_success.html";
	/** The data of an invitation request, as FacebookUtils.sendInviteType1 sends it. */
	static final String INVITE_DATA = "{\"type\":\"1\"}";

	/** True from a log-in until the next log-out. */
	static boolean initialized;

	final AndroidPlatform host;
	final CallbackManager callbackManager;
	final GameRequestDialog gameRequestDialog;
	final ShareDialog shareDialog;

	/** Told the outcome of the log-in under way. */
	VisibilityListener loginCallback;
	/** Told the recipients of the game request under way. */
	VisibilityListener inviteCallback;
	/** Told the post id of the share under way. */
	VisibilityListener shareCallback;
	/** Gets each page of invitable friends. */
	ActionCallback invitableFriendsCallback;
	/** Gets the whole friend list once the last page is in. */
	ActionCallback friendsCallback;
	/** Told why the friend list could not be had. */
	VisibilityListener friendsListener;
	FacebookFriendList friendList;

	private final Array<ActionCallback> listeners = new Array<ActionCallback>();
	private AccessToken accessToken;

	FacebookSocialNetwork(final AndroidPlatform host) {
		this.host = host;
		callbackManager = CallbackManager.Factory.create();
		gameRequestDialog = new GameRequestDialog(host.getActivity());
		gameRequestDialog.registerCallback(callbackManager, new GameRequestCallback(this));
		shareDialog = new ShareDialog(host.getActivity());
		shareDialog.registerCallback(callbackManager, new ShareCallback(this));
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				accessToken = result.getAccessToken();
				loginFinished(true, accessToken.getToken());
			}

			@Override
			public void onCancel() {
				loginFinished(false, "Cancelled");
			}

			@Override
			public void onError(FacebookException error) {
				loginFinished(false, error.getMessage());
			}
		});
	}

	private void loginFinished(final boolean success, final String result) {
		final VisibilityListener callback = loginCallback;
		loginCallback = null;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < listeners.size; i++) {
					listeners.get(i).actionPerformed(success ? result : null);
				}
				if (callback != null) {
					if (success) {
						callback.onShow(result);
					} else {
						callback.onHide(result);
					}
				}
			}
		});
	}

	@Override
	public void loginWithPermissions(final ArrayList<String> permissions, final VisibilityListener listener) {
		host.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initialized = true;
				loginCallback = listener;
				LoginManager.getInstance().logInWithReadPermissions(host.getActivity(), permissions);
			}
		});
	}

	/** Logs in with the read permissions; the listener gets the token, or the error. */
	@Override
	public void login(VisibilityListener listener) {
		host.getActivity().runOnUiThread(new LoginRunnable(this, listener));
	}

	/** Goes on with the session when the token is the current one, else logs in again. */
	@Override
	public void loginWithToken(String token, VisibilityListener listener) {
		if (accessToken != null && accessToken.getToken().equals(token)) {
			if (listener != null) {
				listener.onShow(token);
			}
			return;
		}
		host.getActivity().runOnUiThread(new LoginRunnable(this, listener));
	}

	@Override
	public void clearListeners(ActionCallback listener) {
		listeners.clear();
	}

	@Override
	public void removeListener(ActionCallback listener) {
		listeners.removeValue(listener, true);
	}

	/** The listener hears each log-in: the token, or null when it failed. */
	@Override
	public void addListener(ActionCallback listener) {
		if (!listeners.contains(listener, true)) {
			listeners.add(listener);
		}
	}

	@Override
	public void fetchProfile(final VisibilityListener listener) {
		if (!isLoggedIn()) {
			listener.onHide("Not logged in to Facebook");
			return;
		}
		new MyInfoRequester(new ActionCallback() {
			@Override
			public void actionPerformed(final Object info) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						listener.onShow(info);
					}
				});
			}
		}).run();
	}

	/** Loads every page of the invitable friends; the listener gets the whole FacebookFriendList. */
	@Override
	public void requestFriends(String fields, final VisibilityListener listener) {
		friendsListener = listener;
		loadFriends(new ActionCallback() {
			@Override
			public void actionPerformed(Object list) {
				listener.onShow(list);
			}
		});
	}

	/** Loads every page of the invitable friends; the listener gets the whole FacebookFriendList. */
	@Override
	public void fetchFriends(ActionCallback listener) {
		friendsListener = null;
		loadFriends(listener);
	}

	private void loadFriends(ActionCallback listener) {
		friendList = new FacebookFriendList();
		friendsCallback = listener;
		invitableFriendsCallback = new FriendsPageCallback(this);
		getInvitableFriendsPage(null, invitableFriendsCallback);
	}

	/** Asks for one page of invitable friends, after the cursor {@code after} (null: the first). */
	void getInvitableFriendsPage(String after, final ActionCallback callback) {
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,picture");
		if (after != null) {
			parameters.putString("after", after);
		}
		GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, "me/invitable_friends",
				new GraphRequest.Callback() {
					@Override
					public void onCompleted(final GraphResponse response) {
						if (response.getError() == null) {
							callback.actionPerformed(response.getRawResponse());
							return;
						}
						// the list cannot be had: the listener hears why
						final VisibilityListener listener = friendsListener;
						final ActionCallback friends = friendsCallback;
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onHide(response.getError().getErrorMessage());
								} else if (friends != null) {
									friends.actionPerformed(response.getError().getErrorMessage());
								}
							}
						});
					}
				});
		request.setParameters(parameters);
		request.executeAsync();
	}

	/** Asks for the user's profile; the listener gets a FacebookMyInfo. */
	@Override
	public void fetchMyInfo(ActionCallback listener) {
		new MyInfoRequester(listener).run();
	}

	/** The listener gets the user's e-mail address. */
	@Override
	public void requestEmail(String fields, final VisibilityListener listener) {
		if (!isLoggedIn()) {
			listener.onHide("Not logged in to Facebook");
			return;
		}
		new MyInfoRequester(new ActionCallback() {
			@Override
			public void actionPerformed(final Object info) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						listener.onShow(((FacebookMyInfo) info).email);
					}
				});
			}
		}).run();
	}

	/** Opens the feed dialog for the link in the web page dialog; the listener gets the post id. */
	@Override
	public void postFeed(String[] link, String title, String description, String message, VisibilityListener listener) {
		openFeedDialog(link != null && link.length > 0 ? link[0] : null, "touch", REDIRECT_URI, message, title,
				description, listener);
	}

	/** Posts to the wall what the FacebookPostWallData (JSON) says; the listener gets the post id. */
	@Override
	public void postToWall(String wallDataJson, VisibilityListener listener) {
		FacebookPostWallData data = GameController.game.json.fromJson(FacebookPostWallData.class, wallDataJson);
		openFeedDialog(data.link, data.display != null ? data.display : "touch",
				data.redirect_uri != null ? data.redirect_uri : REDIRECT_URI, data.caption, null, null, listener);
	}

	/** Posts the link to the wall through the feed dialog; the listener gets the post id. */
	@Override
	public void postLink(String link, VisibilityListener listener) {
		openFeedDialog(link, "touch", REDIRECT_URI, null, null, null, listener);
	}

	private void openFeedDialog(String link, String display, String redirectUri, String caption, String name,
			String description, VisibilityListener listener) {
		StringBuilder url = new StringBuilder(FEED_DIALOG).append("?display=").append(Uri.encode(display));
		String appId = getApplicationId();
		if (appId != null) {
			url.append("&app_id=").append(Uri.encode(appId));
		}
		if (link != null) {
			url.append("&link=").append(Uri.encode(link));
		}
		if (name != null) {
			url.append("&name=").append(Uri.encode(name));
		}
		if (description != null) {
			url.append("&description=").append(Uri.encode(description));
		}
		if (caption != null) {
			url.append("&caption=").append(Uri.encode(caption));
		}
		url.append("&redirect_uri=").append(Uri.encode(redirectUri));
		host.openLinkWithListener(url.toString(), name != null ? name : "Facebook", new PostIdCallback(this, listener));
	}

	/** The Facebook application id of the manifest (meta-data com.facebook.sdk.ApplicationId). */
	private String getApplicationId() {
		try {
			ApplicationInfo info = host.getActivity().getPackageManager()
					.getApplicationInfo(host.getActivity().getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData != null ? info.metaData.getString("com.facebook.sdk.ApplicationId") : null;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Sends a game request to the friends {@code ids}; the listener gets the recipients. */
	@Override
	public void sendRequest(String[] ids, String title, String message, String data, VisibilityListener listener) {
		host.getActivity().runOnUiThread(new SendRequestRunnable(this, ids, data, message, title, listener));
	}

	/** Invites the friends {@code ids} to the game (an invitation request, type 1). */
	@Override
	public void inviteFriends(ArrayList<String> ids, VisibilityListener listener) {
		sendRequest(ids.toArray(new String[ids.size()]), MessageText.getText(905), MessageText.getText(906),
				INVITE_DATA, listener);
	}

	/** Shares a link; the listener gets the post id. */
	@Override
	public void shareLink(String link, VisibilityListener listener) {
		host.getActivity().runOnUiThread(new ShareLinkRunnable(this, link, listener));
	}

	@Override
	public void logout(ActionCallback callback) {
		accessToken = null;
		host.getActivity().runOnUiThread(new LogoutRunnable(this, callback));
	}

	@Override
	public boolean isLoggedIn() {
		return accessToken != null;
	}

	@Override
	public String getUserId() {
		return accessToken != null ? accessToken.getUserId() : null;
	}

	@Override
	public String getAccessToken() {
		return accessToken != null ? accessToken.getToken() : null;
	}
}
