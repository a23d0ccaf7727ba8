// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
// The one answer of every call that needs the service.
package com.facebook;

final class Unreachable {
	static final String MESSAGE = "Facebook cannot be reached from this device";

	private Unreachable() {
	}

	static FacebookException error() {
		return new FacebookException(MESSAGE, new java.net.UnknownHostException("graph.facebook.com"));
	}
}
