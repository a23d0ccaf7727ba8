package vn.quaratra.social.ios;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

/**
 * Common platform-specific operations for GameCenter.
 */
public interface GameCenterManager {
	/**
	 * Save access token after getting from an external server
	 */
	public void setToken(String token);

	/**
	 * Get access token to login into an external server
	 * 
	 * @return access token
	 */
	public String getToken();

	public void login(ActionCallback callback);

	public void loginWithResult(VisibilityListener listener);

	public void logout();

	public boolean isAuthenticated();

	public boolean isSignedIn();

	public boolean isLoggedIn();

	String getPlayerId();

	String getPlayerName();

	/** Loads the player's Game Center photo; the listener's onShow gets it as a TextureRegion. */
	void loadAvatar(VisibilityListener listener);
}
