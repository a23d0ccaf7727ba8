// STAND-IN for Google Play services (served only as Android AARs, which cannot go on this build's
// class path): the exception the code names `d`, "Google Play services can be repaired".
package com.google.android.gms.common;

public class d extends Exception {
	public d(String message) {
		super(message);
	}
}
