/*
 * Runs a TCP connection to the game server on background threads and reports back through
 * ConnectionListener callbacks. connectAsync opens the socket on its own thread and sends one
 * handshake byte. It then starts Writer, which drains a FIFO queue of outgoing messages, and
 * Reader2, which parses length-prefixed packets. The first command 500 that arrives before the
 * client is ready carries a 32-byte key. After ReadyTask marks the client ready, packets go to
 * messageListener on the reader thread and to connectionListener through MessageTask on the main
 * thread. A read failure posts DisconnectTask.
 */
package vn.me.a.crypto;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.utils.DataInput;
import com.badlogic.gdx.utils.DataOutput;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

/**
 * Asynchronous client to connect to the game server.
 */
class MobileClient {
	protected ConnectionListener connectionListener;
	/**
	 * Gets each incoming message directly on the reader thread, before connectionListener gets it;
	 * only its onMessage is used.
	 */
	protected ConnectionListener messageListener;

	public String host;
	public int port;

	private Writer writer;
	private Reader2 reader;

	private Socket socket;
	private DataInput input;
	private DataOutput output;

	private byte handshakeByte = 12;

	protected TeaCipher cipher;

	/**
	 * Set true by ReadyTask on the main thread after the key arrives, and false on close or
	 * failure. isReady() needs both this flag and an open socket.
	 */
	boolean connected = false;

	public boolean isConnected() {
		return socket != null && socket.isConnected();
	}

	public boolean isReady() {
		return isConnected() && connected;
	}

	public void setConnectionListener(ConnectionListener listener) {
		this.connectionListener = listener;
	}

	public void setMessageListener(ConnectionListener listener) {
		this.messageListener = listener;
	}

	public void connectAsync(final String host, final int port) {
		new Thread(new ConnectTask(this, host, port)).start();
	}

	protected void setKey(byte[] key) {
		cipher = new TeaCipher(key);
	}

	/**
	 * Called on the ConnectTask thread and blocks until the socket opens. Exceptions propagate to
	 * ConnectTask, which reports them through ConnectFailureTask. host and port are stored only
	 * after both threads start.
	 */
	final void connect(String host, int port) throws IOException {
		Gdx.app.log("MobileClient", "Connecting to " + host + ":" + port);
		socket = Gdx.net.newClientSocket(Net.Protocol.TCP, host, port, null);
		input = new DataInput(socket.getInputStream());
		output = new DataOutput(socket.getOutputStream());

		Gdx.app.log("MobileClient", "Connected to " + host + ":" + port);
		// The handshake byte goes out before the writer thread exists, so it is written directly
		// instead of queued, and it precedes every queued message.
		writeRaw(new byte[] { handshakeByte });

		writer = new Writer();
		reader = new Reader2();
		new Thread(writer).start();
		new Thread(reader).start();
		this.host = host;
		this.port = port;
	}

	protected void writeRaw(byte[] data) throws IOException {
		output.write(data);
		output.flush();
	}

	/**
	 * Messages are dropped silently until connect() has created the writer, which happens on the
	 * background thread some time after connectAsync returns.
	 */
	public void send(Message message) {
		if (writer != null)
			writer.enqueue(message);
	}

	/**
	 * Frames a message as a 4-byte length, a flag byte and the body, where the length counts the
	 * flag plus the body: a plain 6-byte body is written as int 7, byte 0, then the 6 bytes. Empty
	 * bodies are never encrypted. Encryption uses the key from command 500, so encrypted messages
	 * need isReady() first. The message's streams are released through cleanup() after the flush.
	 */
	private synchronized void writeMessage(Message message) throws IOException {
		byte[] data = message.toBytes();
		if (data != null) {
			if (message.encrypted && data.length != 0)
				data = cipher.encrypt(data);
			output.writeInt(data.length + 1);
			output.writeByte(message.encrypted ? 1 : 0);
			output.write(data);
		} else {
			// Reader2 reads a zero length back as an empty packet and skips it.
			output.writeInt(0);
		}
		output.flush();
		message.cleanup();
	}

	/**
	 * Can be called from the main thread while the worker threads run. Once socket is null,
	 * isConnected() is false, so neither thread loop starts another round. clearQueue wakes a
	 * writer parked in wait() so it can notice this.
	 */
	public void close() {
		Gdx.app.log("MobileClient", "close");
		try {
			host = null;
			port = -1;
			connected = false;
			if (output != null) {
				output.close();
				output = null;
			}
			if (input != null) {
				input.close();
				input = null;
			}
			if (socket != null) {
				socket.dispose();
				socket = null;
			}
			if (writer != null) {
				writer.clearQueue();
			}
			writer = null;
			reader = null;
		} catch (Exception e) {
			if (Gdx.app.getLogLevel() != Application.LOG_NONE)
				e.printStackTrace();
		}
	}

	/**
	 * Writer thread.
	 */
	private class Writer implements Runnable {
		/**
		 * Guarded by its own monitor. enqueue and clearQueue notify it, and run holds it while
		 * draining, so enqueue blocks while a message is being written.
		 */
		private final Vector<Message> queue;

		public Writer() {
			queue = new Vector<Message>();
		}

		public void enqueue(Message message) {
			synchronized (queue) {
				queue.addElement(message);
				queue.notifyAll();
			}
		}

		@Override
		public void run() {
			try {
				// Sends messages oldest first and swallows a failure on any single message, so
				// later messages still go out. It then waits for the next notify. The outer loop
				// ends once the socket is closed.
				while (MobileClient.this.isConnected()) {
					synchronized (queue) {
						while (queue.size() > 0 && MobileClient.this.isConnected()) {
							if (MobileClient.this.isConnected()) {
								Message message = queue.elementAt(0);
								queue.removeElementAt(0);
								try {
									writeMessage(message);
								} catch (Exception e) {
								}
							}
						}
						// wait() releases the queue lock, which lets enqueue add a message and
						// wake this thread.
						try {
							queue.wait();
						} catch (InterruptedException e) {
						}
					}
				}
			} catch (Exception e) {
				if (Gdx.app.getLogLevel() != Application.LOG_NONE)
					e.printStackTrace();
			}
		}

		/**
		 * Drops any pending messages and wakes the writer so it re-checks isConnected() and exits
		 * after close().
		 */
		public void clearQueue() {
			synchronized (queue) {
				queue.removeAllElements();
				queue.notifyAll();
			}
		}
	}

	/**
	 * Reader thread.
	 */
	class Reader2 implements Runnable {
		// outer client, used by the tasks posted to the main thread
		final MobileClient client = MobileClient.this;

		@Override
		public void run() {
			try {
				while (MobileClient.this.isConnected()) {
					Message message = readMessage();
					// skip an empty packet
					if (message == null)
						continue;
					// handshake message is a special case, we won't inform
					// listeners for this
					if (message.command == 500 && !MobileClient.this.isReady()) {
						// The key is the 32 bytes after the command short. isReady() turns true
						// only when ReadyTask runs on the main thread, so a command 500 is handled
						// here only until then; after that it reaches the listeners like any other
						// message.
						byte[] key = new byte[32];
						message.readBytes(key);
						MobileClient.this.setKey(key);
						// inform connection listener on the main thread
						Gdx.app.postRunnable(new ReadyTask(this));
						continue;
					}

					// Both listeners receive the same Message instance, messageListener at once
					// and connectionListener later on the main thread, so reads through one
					// advance the position the other sees.
					if (MobileClient.this.messageListener != null)
						MobileClient.this.messageListener.onMessage(message);
					Gdx.app.postRunnable(new MessageTask(this, message));
				}
			} catch (Exception e) {
				if (Gdx.app.getLogLevel() != Application.LOG_NONE)
					e.printStackTrace();
				// inform connection listener on the main thread
				Gdx.app.postRunnable(new DisconnectTask(this));
			}
		}

		/**
		 * Reads one frame in the format writeMessage produces. A length of 0 or less reads nothing
		 * more and yields null. A length of 1 reads only the flag and also yields null. Flag 1
		 * means the body is decrypted with the session cipher first; any other flag is parsed as
		 * plain.
		 */
		private Message readMessage() throws IOException {
			int packetLength = MobileClient.this.input.readInt();
			byte ability = 0;
			Message message = null;
			if (packetLength > 0) {
				ability = (byte) MobileClient.this.input.read();
				byte[] buffer = readPayload(packetLength - 1);
				if (buffer.length != 0) {
					if (ability == 1) {
						byte[] decryptedBuffer = MobileClient.this.cipher
								.decrypt(buffer);
						message = new Message(decryptedBuffer);
					} else {
						message = new Message(buffer);
					}
				}
			}
			return message;
		}

		/**
		 * Reads exactly length bytes in chunks of at most 8192, so a 20000-byte body takes at
		 * least three reads (8192, 8192, 3616). A stream that ends early throws EOFException,
		 * which the run loop turns into a DisconnectTask.
		 */
		private byte[] readPayload(int length) throws IOException {
			byte[] chunk = new byte[8192];
			ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, chunk.length));
			int remaining = length;
			while (remaining > 0) {
				int readBytes = MobileClient.this.input.read(chunk, 0, Math.min(chunk.length, remaining));
				if (readBytes == -1)
					throw new EOFException();
				data.write(chunk, 0, readBytes);
				remaining -= readBytes;
			}
			return data.toByteArray();
		}
	}
}
