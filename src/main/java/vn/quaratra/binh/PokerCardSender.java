/*
 * Two static helpers that each build a message with code 111 and send it through NetworkService.
 * The message holds group, count, a sub-code byte (2 in sendCards, 7 in sendActionCards) and the
 * card count, then a group byte and a value byte for each card.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.utils.Array;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;
import vn.me.util.AppLog;

public class PokerCardSender {
    public static String TAG = "OpenPokerService";

    public static void sendCards(byte group, byte count, Array<CardEntry> cards) {
        Message msg = new Message(111);
        msg.writeByte(group);
        msg.writeByte(count);
        msg.writeByte((byte) 2);
        // The list size is narrowed to one byte, so it is exact only up to 127 cards; an empty
        // list writes 0 and no pairs.
        msg.writeByte((byte) cards.size);
        for (int i = 0; i < cards.size; i++) {
            msg.writeByte(cards.get(i).group);
            msg.writeByte(cards.get(i).value);
        }

        NetworkService.sendPacket(msg);
    }

    public static void sendActionCards(byte group, byte count, Array<CardEntry> cards) {
        AppLog.info(TAG, "sendActionCard: leght: " + cards.size);
        Message msg = new Message(111);
        msg.writeByte(group);
        msg.writeByte(count);
        msg.writeByte((byte) 7);
        msg.writeByte((byte) cards.size);
        for (int i = 0; i < cards.size; i++) {
            msg.writeByte(cards.get(i).group);
            msg.writeByte(cards.get(i).value);
        }

        NetworkService.sendPacket(msg);
    }

}
