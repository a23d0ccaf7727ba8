/*
 * Delivers one received message to connectionListener on the main thread. The listener is read
 * when the task runs, so if it has been cleared the message is skipped.
 */
package vn.me.a.crypto;

class MessageTask implements Runnable {
	final MobileClient.Reader2 reader;
	final Message message;

	MessageTask(MobileClient.Reader2 reader, Message message) {
		this.reader = reader;
		this.message = message;
	}
	@Override
	public void run() {
		if (reader.client.connectionListener != null)
			reader.client.connectionListener.onMessage(message);
	}
}
