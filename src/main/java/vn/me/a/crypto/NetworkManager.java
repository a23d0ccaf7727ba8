/*
 * Holds the app's single MobileClient behind a lazily created singleton. connect always discards
 * the previous client and builds a new one.
 */
package vn.me.a.crypto;

public class NetworkManager {
	private static NetworkManager instance;

	private MobileClient client;

	public static NetworkManager getInstance() {
		if (instance == null)
			instance = new NetworkManager();
		return instance;
	}

	private NetworkManager() {
	}

	/**
	 * The message listener belongs to each client, so setListener must be called again after every
	 * connect.
	 */
	public void connect(final ServerInfo server, ConnectionListener listener) {
		disconnect();
		client = new MobileClient();
		client.setConnectionListener(listener);
		client.connectAsync(server.host, server.port);
	}

	public void setListener(ConnectionListener listener) {
		if (client != null)
			client.setMessageListener(listener);
	}

	public boolean isConnected() {
		return client != null && client.isConnected();
	}

	public void send(Message message) {
		if (client != null)
			client.send(message);
	}

	public void sendCommand(int command) {
		send(new Message(command));
	}

	public void disconnect() {
		if (client != null) {
			// The listener is cleared before close so the posted tasks, which check
			// connectionListener, stop calling it.
			client.setConnectionListener((ConnectionListener) null);
			client.close();
			client = null;
		}
	}

}
