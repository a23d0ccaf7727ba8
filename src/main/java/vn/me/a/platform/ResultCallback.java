/*
 * Platform hook that passes a result to a callback and reports whether it is ready.
 */
package vn.me.a.platform;

import vn.me.a.screen.ActionCallback;

public interface ResultCallback {
	
	public void handleResult(ActionCallback callback);

	public boolean isReady();
}
