package vn.me.sdklib;

/** Receives login and logout events from the Sdklib. */
public interface ISdklibCallback {

	/**
	 * Called when the Sdklib session ends.
	 */
	void userDidLogout();

	/**
	 * Delivers the token used for the server login.
	 */
	void userLoginWithAccessToken(String token);

}
