package vn.stub.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.SecureRandom;

import vn.me.a.crypto.Message;

/**
 * One client connection of the server stand-in. It speaks the client's own framing
 * (vn.me.a.crypto.MobileClient): the client writes the handshake byte 12, the server answers with
 * command 500 carrying a 32-byte key in clear, and from then on every frame is an int length, an
 * "encrypted" flag byte and the payload, enciphered with the client's own TeaCipher (taken by
 * reflection, as the class is package-private), one cipher per connection for both directions.
 */
final class Session implements Runnable {
    static final int HANDSHAKE_BYTE = 12;

    final World world;
    final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private Object cipher;
    private Method encrypt;
    private Method decrypt;
    volatile boolean closed;

    /** The account logged in on this connection, null before login. */
    Account account;
    /** Game chosen with command 61 (0: none). */
    byte gameId;
    /** Money type the client works in: 1 Win, 2 Ruby. */
    int moneyType = 1;
    /** The table this connection sits at, if any. */
    Table table;

    Session(World world, Socket socket, DataInputStream in) throws IOException {
        this.world = world;
        this.socket = socket;
        this.in = in;
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    @Override
    public void run() {
        try {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            sendKey(key);
            while (!closed) {
                Message request = readMessage();
                if (request == null) {
                    break;
                }
                try {
                    world.handle(this, request);
                } catch (IOException | RuntimeException e) {
                    // a request shorter or other than its sender writes it: logged, the connection stays
                    world.log(name() + ": request " + request.command + " not understood: " + e);
                }
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (Exception e) {
            if (!closed) {
                world.log("connection error: " + e);
            }
        } finally {
            close();
            world.onDisconnected(this);
        }
    }

    private void sendKey(byte[] key) throws Exception {
        Class<?> type = Class.forName("vn.me.a.crypto.TeaCipher");
        Constructor<?> constructor = type.getDeclaredConstructor(byte[].class);
        constructor.setAccessible(true);
        cipher = constructor.newInstance((Object) key);
        encrypt = type.getDeclaredMethod("encrypt", byte[].class);
        encrypt.setAccessible(true);
        decrypt = type.getDeclaredMethod("decrypt", byte[].class);
        decrypt.setAccessible(true);
        Message hello = new Message(500, false);
        hello.getOutput().write(key);
        writeFrame(hello.toBytes(), false);
    }

    private Message readMessage() throws Exception {
        int length = in.readInt();
        if (length <= 0) {
            return null;
        }
        boolean encrypted = in.readByte() == 1;
        byte[] payload = new byte[length - 1];
        in.readFully(payload);
        if (payload.length == 0) {
            return null;
        }
        if (encrypted) {
            payload = (byte[]) decrypt.invoke(cipher, (Object) payload);
        }
        return new Message(payload);
    }

    /** Sends one message, enciphered as the client's reader expects. */
    void send(Message message) {
        send(message.toBytes());
    }

    /** Sends the bytes of one message (a message going to several players is built once). */
    void send(byte[] data) {
        if (closed) {
            return;
        }
        try {
            writeFrame(data, true);
        } catch (Exception e) {
            world.log("send failed: " + e);
            close();
        }
    }

    /**
     * The cipher counts the frames it enciphers, so enciphering and writing stay in one lock to keep
     * the order the client deciphers them in.
     */
    private synchronized void writeFrame(byte[] data, boolean encrypted) throws Exception {
        if (encrypted) {
            data = (byte[]) encrypt.invoke(cipher, (Object) data);
        }
        out.writeInt(data.length + 1);
        out.writeByte(encrypted ? 1 : 0);
        out.write(data);
        out.flush();
    }

    void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    String name() {
        return account != null ? account.name : "(not logged in)";
    }
}
