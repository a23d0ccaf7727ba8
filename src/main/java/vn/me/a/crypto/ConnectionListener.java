/*
 * Callbacks for MobileClient. The posted tasks call them on the main thread, except
 * messageListener's onMessage, which runs on the reader thread.
 */
package vn.me.a.crypto;

public interface ConnectionListener {
	void onMessage(Message message);

	void onConnected();

	void onDisconnected();

	void onError();
}
