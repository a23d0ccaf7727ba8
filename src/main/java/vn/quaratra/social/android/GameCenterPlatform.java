package vn.quaratra.social.android;

import vn.quaratra.social.google.GoogleAccount;
import vn.me.a.screen.ActionCallback;

public interface GameCenterPlatform {
	
	public void setToken(String token);

	/** The Google account (its name) to sign in with. */
	public void setAccountName(String name);
	
	public void login(final ActionCallback actionCallback);
	
	public boolean isLoggedIn();
	
	public void logout(ActionCallback callback);

	public GoogleAccount getAccount();


	void disconnect();

}
