package vn.stub.server;

import java.io.IOException;

import vn.me.a.crypto.Message;

/** Reads a request's fields in the order the client's sender wrote them. */
final class In {
    final Message message;
    final int command;

    In(Message message) {
        this.message = message;
        this.command = message.command;
    }

    byte b() throws IOException {
        return message.readByte();
    }

    boolean z() throws IOException {
        return message.readBoolean();
    }

    short s() throws IOException {
        return message.readShort();
    }

    int i() throws IOException {
        return message.readInt();
    }

    long l() throws IOException {
        return message.readLong();
    }

    String u() throws IOException {
        return message.readUTF();
    }

    int available() throws IOException {
        return message.available();
    }

    /** The bytes left in the request (lists the sender writes with no count). */
    byte[] rest() throws IOException {
        byte[] bytes = new byte[message.available()];
        message.readBytes(bytes);
        return bytes;
    }

    /** A byte count followed by that many bytes. */
    byte[] counted() throws IOException {
        int count = b();
        byte[] bytes = new byte[Math.max(0, count)];
        message.readBytes(bytes);
        return bytes;
    }
}
