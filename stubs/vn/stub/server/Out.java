package vn.stub.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import vn.me.a.crypto.Message;

/**
 * Builds a reply with the client's own Message class, field by field in the order the client's
 * reader takes them (b byte, z boolean, s short, i int, l long, u UTF text).
 */
final class Out {
    /** JSON bodies go out on command 2800 as {"cmd": NAME, "pay": BODY}, the form JsonMessageWrapper reads. */
    static final int JSON_COMMAND = 2800;
    private final Message message;

    private Out(int command) {
        message = new Message(command, true);
    }

    static Out of(int command) {
        return new Out(command);
    }

    Out b(int value) {
        message.writeByte(value);
        return this;
    }

    Out z(boolean value) {
        message.writeBoolean(value);
        return this;
    }

    Out s(int value) {
        message.writeShort(value);
        return this;
    }

    Out i(int value) {
        message.writeInt(value);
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
        message.writeUTF(value == null ? "" : value);
        return this;
    }

    Out bytes(byte[] values) {
        for (byte value : values) {
            message.writeByte(value);
        }
        return this;
    }

    Message message() {
        return message;
    }

    /** A JSON reply: the command name and its body (a map of field names, a list, a number, text, or null). */
    static Message json(String command, Object payload) {
        return of(JSON_COMMAND).u(envelope(command, payload)).message();
    }

    static String envelope(String command, Object payload) {
        StringBuilder text = new StringBuilder("{\"cmd\":\"").append(command).append('"');
        if (payload != null) {
            text.append(",\"pay\":");
            write(text, payload);
        }
        return text.append('}').toString();
    }

    /** JSON text of maps (objects, keys in order), iterables (arrays), numbers, booleans and text. */
    static void write(StringBuilder text, Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            text.append(value);
        } else if (value instanceof Map) {
            text.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                text.append(separator);
                write(text, String.valueOf(entry.getKey()));
                text.append(':');
                write(text, entry.getValue());
                separator = ",";
            }
            text.append('}');
        } else if (value instanceof Iterable) {
            text.append('[');
            String separator = "";
            for (Object item : (Iterable<?>) value) {
                text.append(separator);
                write(text, item);
                separator = ",";
            }
            text.append(']');
        } else {
            text.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    text.append('\\').append(c);
                } else if (c < 0x20) {
                    text.append(String.format("\\u%04x", (int) c));
                } else {
                    text.append(c);
                }
            }
            text.append('"');
        }
    }
}
