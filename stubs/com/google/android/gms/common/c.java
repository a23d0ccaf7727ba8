// STAND-IN for Google Play services (served only as Android AARs, which cannot go on this build's
// class path): the exception the code names `c`, "Google Play services is not available".
package com.google.android.gms.common;

public class c extends Exception {
	public final int errorCode;

	public c(int errorCode) {
		super("Google Play services is not available (" + errorCode + ")");
		this.errorCode = errorCode;
	}
}
