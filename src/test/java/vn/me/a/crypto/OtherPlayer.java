package vn.me.a.crypto;

import java.util.ArrayList;
import java.util.List;

/**
 * A second player for the table tests: the client's own connection (MobileClient) to the server
 * stand-in, driven by the test. Its ready step runs on the game's thread like the player's own, so
 * the test keeps running frames while it connects.
 */
public final class OtherPlayer implements ConnectionListener {
	private final MobileClient client = new MobileClient();
	private final List<Message> received = new ArrayList<Message>();

	public OtherPlayer(int port) {
		client.setMessageListener(this);
		client.connectAsync("127.0.0.1", port);
	}

	public boolean isReady() {
		return client.isReady();
	}

	/** Sends a command with its fields written by type: Byte, Short, Integer, Long, Boolean, String. */
	public void send(int command, Object... fields) {
		Message message = new Message(command);
		for (Object field : fields) {
			if (field instanceof Byte) {
				message.writeByte((Byte) field);
			} else if (field instanceof Short) {
				message.writeShort((Short) field);
			} else if (field instanceof Integer) {
				message.writeInt((Integer) field);
			} else if (field instanceof Boolean) {
				message.writeBoolean((Boolean) field);
			} else if (field instanceof Long) {
				try {
					message.getOutput().writeLong((Long) field);
				} catch (java.io.IOException e) {
					throw new IllegalStateException(e);
				}
			} else {
				message.writeUTF((String) field);
			}
		}
		client.send(message);
	}

	/** The first message received with this command (taken out), waiting up to millis; null if none comes. */
	public Message take(int command, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		synchronized (received) {
			while (true) {
				for (int i = 0; i < received.size(); i++) {
					if (received.get(i).command == command) {
						return received.remove(i);
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				received.wait(left);
			}
		}
	}

	public void close() {
		client.close();
	}

	@Override
	public void onMessage(Message message) {
		synchronized (received) {
			received.add(message);
			received.notifyAll();
		}
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onError() {
	}
}
