/*
 * Posted by Reader2 after the key arrives. Setting connected on the main thread makes isReady()
 * true before onConnected is called.
 */
package vn.me.a.crypto;

class ReadyTask implements Runnable {
	final MobileClient.Reader2 reader;

	ReadyTask(MobileClient.Reader2 reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		reader.client.connected = true;
		// inform connection listener on the main thread
		if (reader.client.connectionListener != null)
			reader.client.connectionListener.onConnected();
	}
}
