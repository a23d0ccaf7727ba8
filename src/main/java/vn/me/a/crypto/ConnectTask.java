/*
 * Runs on the thread that MobileClient.connectAsync starts, so the blocking socket open stays off
 * the main thread. A failure is logged unless logging is off, then reported by posting
 * ConnectFailureTask to the main thread.
 */
package vn.me.a.crypto;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

class ConnectTask implements Runnable {
	final MobileClient client;
	final String host;
	final int port;

	ConnectTask(MobileClient client, String host, int port) {
		this.client = client;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		try {
			client.connect(host, port);
		} catch (Exception e) {
			if (Gdx.app.getLogLevel() != Application.LOG_NONE)
				e.printStackTrace();
			Gdx.app.postRunnable(new ConnectFailureTask(this));
		}
	}
}
