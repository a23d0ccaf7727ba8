/*
 * Builds and sends packets of message type 109. The two methods write the same four bytes and
 * differ only in the third byte, which carries the sub-command.
 */
package vn.quaratra.b.pile;

import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;

public class CardMessages {

    // Sends message 109 with sub-command 3
    public static void sendSubCommand3(byte mssAllow, byte cardIndex, byte cardValues) {
        Message bb = new Message(109);
        // Order on the wire is mssAllow, cardIndex, sub-command, cardValues, one byte each.
        bb.writeByte(mssAllow);
        bb.writeByte(cardIndex);
        bb.writeByte(3);
        bb.writeByte(cardValues);
        NetworkService.sendPacket(bb);
    }

    // Sends message 109 with sub-command 4
    public static void sendSubCommand4(byte mssAllow, byte cardIndex, byte cardValues) {
        Message bb = new Message(109);
        bb.writeByte(mssAllow);
        bb.writeByte(cardIndex);
        bb.writeByte(4);
        bb.writeByte(cardValues);
        NetworkService.sendPacket(bb);
    }
}
