/*
 * Platform hook for launching, installing and checking other apps by package name, and for opening
 * their store page.
 */
package vn.me.a.platform;

import vn.me.a.screen.ActionCallback;

public interface MessageHandler {
	
	public void launchApp(String packageName, ActionCallback listener);
	
	public void installApp(String url, ActionCallback callback, ActionCallback listener);
	
	public void openStorePage(String packageName);
	
	public boolean isAppInstalled(String packageName);
}
