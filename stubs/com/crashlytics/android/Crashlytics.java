// STAND-IN for Crashlytics (not served by Maven Central): a Fabric kit that keeps what it is given; reports nothing.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
	private final List<Throwable> exceptions = new ArrayList<Throwable>();

	@Override
	public String getIdentifier() {
		return "com.crashlytics.sdk.android:crashlytics";
	}

	public void logException(Throwable throwable) {
		exceptions.add(throwable);
	}

	public List<Throwable> getLoggedExceptions() {
		return exceptions;
	}
}
