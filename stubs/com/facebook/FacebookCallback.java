// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
