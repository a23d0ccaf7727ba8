/*
 * Builds outgoing command-47 messages and sends them through NetworkService. Each one writes two
 * caller bytes, then a sub-command byte (30, 25 or 10, the same values the handler switches on),
 * then any payload.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;

public class BinhRequests {

    public static void sendArrange(byte val1, byte val2, byte[] card_ids) {
        Message m = new Message(47);
        m.writeByte(val1);
        m.writeByte(val2);
        m.writeByte(30);
        // Every byte of card_ids is written with no length prefix, so the receiver relies on the
        // array size. Thirteen cards give 16 bytes after the command.
        for (int i = 0; i < card_ids.length; i++) {
            m.writeByte(card_ids[i]);
        }
        NetworkService.sendPacket(m);
    }

    public static void sendAutoBinh(byte val1, byte val2) {
        Message m = new Message(47);
        m.writeByte(val1);
        m.writeByte(val2);
        m.writeByte(25);
        NetworkService.sendPacket(m);
    }

    public static void sendPlayingTime(byte val1, byte val2, byte val3) {
        Message m = new Message(47);
        m.writeByte(val1);
        m.writeByte(val2);
        m.writeByte(10);
        m.writeByte(val3);
        NetworkService.sendPacket(m);
        Gdx.app.log("M\u1eadu binh", "Set playing time: " + (int) val3);
    }
}
