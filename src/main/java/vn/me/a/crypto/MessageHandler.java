/*
 * Single-callback interface for receiving a Message.
 */
package vn.me.a.crypto;

public interface MessageHandler {
	void onMessage(Message message);
}
