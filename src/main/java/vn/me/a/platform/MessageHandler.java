package vn.me.a.platform;

import vn.me.a.screen.ActionCallback;

public interface MessageHandler {
	
	public void sendMessage(String msg, ActionCallback listener);
	
	public void sendMessageWithCallback(String msg, ActionCallback callback, ActionCallback listener);
	
	public void removeMessage(String msg);
	
	public boolean hasPermission(String permission);
}
