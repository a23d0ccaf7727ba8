/*
 * Builds outgoing table packets: each is a Message with command 0x06C (108, the command
 * XamMessageHandler handles), then zone id, table id and a subcommand byte, handed to
 * NetworkService.sendPacket.
 */
package vn.quaratra.chiabai;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;

public class PacketSender {
    public static void sendSeatCards(byte zoneId, byte tableId, byte[] cards) {
        Message msg = new Message(0x06C);
        msg.writeByte(zoneId);
        msg.writeByte(tableId);
        msg.writeByte(0x02);
        // The count goes out through writeByte ahead of the card bytes, so cards must be short
        // enough for one byte to hold its length.
        msg.writeByte(cards.length);
        for (int i = 0; i < cards.length; i++) {
            msg.writeByte(cards[i]);
        }
        NetworkService.sendPacket(msg);
    }

    public static void sendAction(byte zoneId, byte tableId) {
        Message msg = new Message(0x06C);
        msg.writeByte(zoneId);
        msg.writeByte(tableId);
        msg.writeByte(0x05);
        NetworkService.sendPacket(msg);
    }

    public static void sendStatusQuery(byte zoneId, byte tableId) {
        Message msg = new Message(0x06C);
        msg.writeByte(zoneId);
        msg.writeByte(tableId);
        msg.writeByte(0x03);
        // Status query and cancel both add the local user's seat as an int after the subcommand.
        msg.writeInt(GameController.currentUser.seat);
        NetworkService.sendPacket(msg);
    }

    public static void sendCancel(byte zoneId, byte tableId) {
        Message msg = new Message(0x06C);
        msg.writeByte(zoneId);
        msg.writeByte(tableId);
        msg.writeByte(0x04);
        msg.writeInt(GameController.currentUser.seat);
        NetworkService.sendPacket(msg);
    }
}
