package vn.quaratra.social.android;

import vn.quaratra.social.google.GoogleAccount;
import vn.me.a.screen.ActionCallback;

public interface GameCenterPlatform {
	
	public void setToken(String token);
	
	public void login(final ActionCallback actionCallback);
	
	public boolean isLoggedIn();
	
	public void logout(ActionCallback callback);

	public GoogleAccount getAccount();


	void disconnect();

}
