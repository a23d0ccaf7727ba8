package vn.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Captchas of the stand-in: a four-digit text per id, drawn into a small PNG the client loads from
 * {@code /captcha/ID.png} on the stand-in's own port.
 */
final class Captchas {
    /** 3x5 digit glyphs, one row of three bits per entry. */
    private static final int[][] DIGITS = {
        {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
        {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}
    };
    private static final int SCALE = 5;
    private static final int WIDTH = 4 * 4 * SCALE + 2 * SCALE;
    private static final int HEIGHT = 7 * SCALE;

    private final Map<String, String> answers = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    synchronized String create() {
        String id = "c" + (nextId++);
        answers.put(id, String.format("%04d", random.nextInt(10000)));
        return id;
    }

    /** Makes a new text for an id the client asks again (the refresh button). */
    synchronized String renew(String id) {
        if (id == null || !answers.containsKey(id)) {
            return create();
        }
        answers.put(id, String.format("%04d", random.nextInt(10000)));
        return id;
    }

    /** 0 accepted, 2 unknown or expired id, 3 wrong answer (CaptchaResult codes); an accepted id is used up. */
    synchronized int check(String id, String answer) {
        String expected = id == null ? null : answers.get(id);
        if (expected == null) {
            return 2;
        }
        if (answer == null || !expected.equals(answer.trim())) {
            return 3;
        }
        answers.remove(id);
        return 0;
    }

    synchronized String answer(String id) {
        return answers.get(id);
    }

    synchronized byte[] image(String id) {
        String text = answers.get(id);
        if (text == null) {
            return null;
        }
        boolean[][] ink = new boolean[HEIGHT][WIDTH];
        for (int c = 0; c < text.length(); c++) {
            int[] glyph = DIGITS[text.charAt(c) - '0'];
            int left = SCALE + c * 4 * SCALE;
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyph[row] & (4 >> col)) != 0) {
                        for (int y = 0; y < SCALE; y++) {
                            for (int x = 0; x < SCALE; x++) {
                                ink[SCALE + row * SCALE + y][left + col * SCALE + x] = true;
                            }
                        }
                    }
                }
            }
        }
        try {
            return png(ink);
        } catch (IOException e) {
            return null;
        }
    }

    /** A grey-scale PNG: dark ink on a light ground. */
    private static byte[] png(boolean[][] ink) throws IOException {
        int height = ink.length;
        int width = ink[0].length;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
            for (boolean[] row : ink) {
                deflater.write(0);
                for (boolean dot : row) {
                    deflater.write(dot ? 0x20 : 0xE8);
                }
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.writeByte(8);
        h.writeByte(0);
        h.writeByte(0);
        h.writeByte(0);
        h.writeByte(0);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
