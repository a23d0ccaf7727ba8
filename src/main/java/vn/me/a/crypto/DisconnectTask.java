/*
 * Runs on the main thread after the reader fails. onDisconnected is called before close(), so the
 * listener still sees the old host and port, and close() runs even without a listener.
 */
package vn.me.a.crypto;

class DisconnectTask implements Runnable {
	final MobileClient.Reader2 reader;

	DisconnectTask(MobileClient.Reader2 reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		reader.client.connected = false;
		if (reader.client.connectionListener != null)
			reader.client.connectionListener.onDisconnected();
		reader.client.close();
	}
}
