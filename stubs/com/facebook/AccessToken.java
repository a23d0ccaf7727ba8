// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
// Nobody can log in, so there is never a current token.
package com.facebook;

public final class AccessToken {
	private final String token;
	private final String userId;

	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public static AccessToken getCurrentAccessToken() {
		return null;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}
