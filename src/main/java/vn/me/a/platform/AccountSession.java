/*
 * Abstract platform session that registers event listeners, reports whether it is active and gives
 * its token.
 */
package vn.me.a.platform;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

public abstract class AccountSession {

	public abstract void addSessionListener(ActionCallback listener);
	
	public abstract void addSessionCallback(VisibilityListener callback);
	
	public abstract boolean isActive();
	
	public abstract String getToken();
}
