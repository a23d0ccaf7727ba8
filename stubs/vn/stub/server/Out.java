package vn.stub.server;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

import vn.me.a.crypto.Message;

/**
 * Builds a reply with the client's own Message class, field by field in the order the client's
 * reader takes them (b byte, z boolean, s short, i int, l long, u UTF text).
 */
final class Out {
    /** JSON bodies go out on command 2800 as {"cmd": NAME, "pay": BODY}, the form JsonMessageWrapper reads. */
    static final int JSON_COMMAND = 2800;
    private static final Json JSON = new Json(JsonWriter.OutputType.json);

    static {
        JSON.setTypeName(null);
        JSON.setUsePrototypes(false);
    }

    private final Message message;

    private Out(int command) {
        message = new Message(command, true);
    }

    static Out of(int command) {
        return new Out(command);
    }

    Out b(int value) {
        message.writeByte2(value);
        return this;
    }

    Out z(boolean value) {
        message.writeBoolean2(value);
        return this;
    }

    Out s(int value) {
        message.writeShort2(value);
        return this;
    }

    Out i(int value) {
        message.writeInt2(value);
        return this;
    }

    Out l(long value) {
        try {
            message.getOutput().writeLong(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    Out u(String value) {
        message.writeUTF2(value == null ? "" : value);
        return this;
    }

    Out bytes(byte[] values) {
        for (byte value : values) {
            message.writeByte2(value);
        }
        return this;
    }

    Message message() {
        return message;
    }

    /** A JSON reply: the command name and its body (an object of iwin.vn.json.message.*, a map, a number, or null). */
    static Message json(String command, Object payload) {
        return of(JSON_COMMAND).u(envelope(command, payload)).message();
    }

    static String envelope(String command, Object payload) {
        StringBuilder text = new StringBuilder("{\"cmd\":\"").append(command).append('"');
        if (payload != null) {
            text.append(",\"pay\":").append(JSON.toJson(payload));
        }
        return text.append('}').toString();
    }
}
