/*
 * Runs on the main thread after a failed connect; only when a listener is set does it close the
 * client and call onError.
 */
package vn.me.a.crypto;

class ConnectFailureTask implements Runnable {
	final ConnectTask task;

	ConnectFailureTask(ConnectTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.client.connected = false;
		if (task.client.connectionListener != null) {
			task.client.close();
			task.client.connectionListener.onError();
		}
	}
}
