/*
 * Holds one command message, either built for sending or parsed from received bytes. An outgoing
 * message writes its command as a big-endian short into an in-memory buffer, and the write methods
 * append fields after it; toBytes hands the whole buffer to MobileClient for framing. An incoming
 * message reads the command short first, and the read methods then consume the remaining fields in
 * order. cleanup releases the streams once a message has been sent.
 */
package vn.me.a.crypto;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.DataInput;
import com.badlogic.gdx.utils.DataOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Message to send to and receive from a server.
 */
public final class Message {
	public boolean encrypted = true;
	public int command;

	private ByteArrayOutputStream buffer;
	private DataOutput output;
	private DataInputStream input;

	private byte[] payload;

	@Override
	public Object clone() {
		return copy();
	}

	public Message(int cmd, boolean encrypt) {
		command = cmd;
		encrypted = encrypt;
		writeShort(command);
	}

	/**
	 * The command is read as a signed short, so values above 32767 come back negative. The payload
	 * is kept so copy() can parse it again from the start.
	 */
	public Message(byte[] payload) throws IOException {
		input = new DataInput(new ByteArrayInputStream(payload));
		command = input.readShort();
		this.payload = payload;
	}

	public Message(int cmd) {
		this(cmd, true);
	}

	/**
	 * An outgoing copy writes the command again through the constructor, then appends the original
	 * bytes after the first two so the command is not doubled: bytes [0,5,0,0,0,7] give a copy
	 * whose buffer holds the same six bytes. An incoming copy re-parses the payload, so its reads
	 * start right after the command whatever the original has consumed. An IOException is
	 * swallowed and can leave the result null.
	 */
	public Message copy() {
		Message result = null;
		try {
			if (payload == null) {
				result = new Message(command, encrypted);
				byte[] data = toBytes();
				result.getOutput().write(data, 2, data.length - 2);
				return result;
			}
			result = new Message(payload);
		} catch (IOException e) {
		}
		return result;
	}

	public byte[] toBytes() {
		return buffer.toByteArray();
	}

	public int readInt() throws IOException {
		return input.readInt();
	}

	public long readLong() throws IOException {
		return input.readLong();
	}

	/**
	 * Outgoing messages have no input stream and report 0.
	 */
	public int available() throws IOException {
		return input != null ? input.available() : 0;
	}

	public short readShort() throws IOException {
		return input.readShort();
	}

	public byte readByte() throws IOException {
		return input.readByte();
	}

	public boolean readBoolean() throws IOException {
		return input.readBoolean();
	}

	public void readBytes(byte[] buffer) throws IOException {
		input.read(buffer);
	}

	public String readUTF() throws IOException {
		return input.readUTF();
	}

	public DataOutputStream getOutput() {
		if (buffer == null) {
			buffer = new ByteArrayOutputStream();
			output = new DataOutput(buffer);
		}
		return output;
	}

	public void writeByte(int v) {
		try {
			getOutput().writeByte(v);
		} catch (IOException e) {
		}
	}

	public void writeUTF(String v) {
		try {
			getOutput().writeUTF(v);
		} catch (IOException e) {
		}
	}

	public void writeInt(int v) {
		try {
			getOutput().writeInt(v);
		} catch (IOException e) {
		}
	}

	public void writeBoolean(boolean b) {
		try {
			getOutput().writeBoolean(b);
		} catch (IOException e) {
		}
	}

	public void writeShort(int v) {
		try {
			getOutput().writeShort(v);
		} catch (IOException e) {
		}
	}

	public void cleanup() {
		Gdx.app.log("Message", "clean up message " + command);
		try {
			if (payload != null) {
				payload = null;
			}
			if (input != null) {
				input.close();
				input = null;
			}
			if (output != null) {
				output.close();
				output = null;
			}
		} catch (IOException e) {
			if (Gdx.app.getLogLevel() != Application.LOG_NONE)
				e.printStackTrace();
		}
	}
}
