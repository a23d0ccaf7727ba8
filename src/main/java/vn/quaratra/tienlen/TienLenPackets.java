/*
 * Builds and sends the two table packets, one that plays a set of cards and one other turn action,
 * choosing the format from the current game type. GAMEID_TIENLEN and GAMEID_TIENLEN_MB use
 * messages 21 and 49. GAMEID_TIENLEN_SOLO sends both through message 107 with a sub-command byte
 * after slot and id: 2 for cards and 3 for the action.
 */
package vn.quaratra.tienlen;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;

public class TienLenPackets {
    public static void sendCards(byte slot, byte id, byte[] cards) {
        Message m;
        switch (GameController.getCurrentGameType()) {
            case GAMEID_TIENLEN:
            case GAMEID_TIENLEN_MB:
                m = new Message(21);
                m.writeByte(slot);
                m.writeByte(id);
                // The card count goes out as a single byte before the card bytes, so the receiver
                // knows how many follow.
                m.writeByte(cards.length);
                for (int i = 0; i < cards.length; i++) {
                    m.writeByte(cards[i]);
                }
                break;
            case GAMEID_TIENLEN_SOLO:
                // Example: solo with three cards writes slot, id, 2, 3 and then the three card
                // bytes.
                m = new Message(107);
                m.writeByte(slot);
                m.writeByte(id);
                m.writeByte(2);
                m.writeByte(cards.length);
                for (int i = 0; i < cards.length; i++) {
                    m.writeByte(cards[i]);
                }
                break;
            default:
                // For any other game type no message is built, and m is passed to
                // NetworkService.sendPacket as null.
                m = null;
                break;
        }
        NetworkService.sendPacket(m);
    }

    public static void sendAction(byte slot, byte id) {
        Message m = null;
        switch (GameController.getCurrentGameType()) {
            case GAMEID_TIENLEN:
            case GAMEID_TIENLEN_MB:
                m = new Message(49);
                m.writeByte(slot);
                m.writeByte(id);
                break;
            case GAMEID_TIENLEN_SOLO:
                m = new Message(107);
                m.writeByte(slot);
                m.writeByte(id);
                m.writeByte(3);
                break;
            // As in sendCards, other game types leave m null when it reaches sendPacket.
            default:
                break;
        }
        NetworkService.sendPacket(m);
    }
}
