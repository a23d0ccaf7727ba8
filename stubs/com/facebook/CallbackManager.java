// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
// Hands activity results to the registered callbacks; none of this SDK's dialogs ever opens an
// activity here, so there is nothing to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
