/*
 * Declares what the game asks of a platform's Sdklib: the login dialog and re-login, the access
 * token, avatar and name lookups through listeners, payment, game info and logout.
 */
package vn.me.sdklib;

import vn.me.a.screen.VisibilityListener;

/** Platform specific implementation of Sdklib instance. */
public interface ISdklibManager {

	void reLogin();

	void openLoginDialog(ISdklibCallback a_callback);

	void setMeButtonHidden(boolean hidden);

	void callPayment();

	void getAvatarURL(VisibilityListener a_responseListener);

	void getFullName(VisibilityListener a_responseListener);

	String getAccessToken();

	void setGameInfo(String gameInfo);

	void invalidToken(ISdklibCallback a_callback);
	
	void logout();
	
}
