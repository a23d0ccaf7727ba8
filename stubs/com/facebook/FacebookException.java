// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}

	public FacebookException(String message, Throwable cause) {
		super(message, cause);
	}
}
