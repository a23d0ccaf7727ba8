/*
 * Static senders for in-game moves. Each method builds a Message of type 112 and writes the zone
 * id, the table id and a one-byte move code: play 1, eat 2, draw 3, lay down 4, send cards 5,
 * update lay down 6. It then appends the move's card bytes, sends the message through
 * NetworkService and logs it. The methods share no state and check no move for legality, so they
 * can be called in any order. The two meld senders share encodeMelds, so their bodies have the
 * same layout and differ only in the move code.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.avatar.Card;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;
import vn.me.util.AppLog;

public class PhomSoLoCommands {
    /**
     * The body is exactly one card id after move code 1, and the log describes that same id.
     */
    public static void sendPlayCard(byte zoneId, byte tableId, byte cardId) {
        Message m = new Message(112);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeByte(1);
        m.writeByte(cardId);
        NetworkService.sendPacket(m);
        AppLog.info("PhomService - Đánh", Card.describeCard(cardId, 2));
    }

    /**
     * A draw carries no card, so the message ends right after move code 3.
     */
    public static void sendDrawCard(byte zoneId, byte tableId) {
        Message m = new Message(112);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeByte(3);
        NetworkService.sendPacket(m);
        AppLog.info("PhomService - Rút bài", "");
    }

    /**
     * The combination bytes follow the eaten card id directly, with no count before them. An empty
     * Array therefore sends only the card id.
     */
    public static void sendEat(byte zoneId, byte tableId, byte cardId, Array<Byte> combinations) {
        Message m = new Message(112);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeByte(2);
        m.writeByte(cardId);
        for (int i = 0; i < combinations.size; i++) {
            m.writeByte(combinations.get(i).byteValue());
        }
        NetworkService.sendPacket(m);
        AppLog.info("PhomService - Ăn", new StringBuilder().append(Card.describeCard(cardId, 2)).append(" ,2 lá kết hợp : ").append(combinations.toString()).toString());
    }

    /**
     * The meld count goes before the encoded bytes. For an empty group encodeMelds returns null,
     * so the message ends at a count of 0.
     */
    public static void sendLayDown(int zoneId, int tableId, Array<Meld> meldGroup) {
        Message m = new Message(112);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeByte(4);
        m.writeByte(meldGroup.size);
        byte[] combinations = encodeMelds(meldGroup);

        if (combinations != null) {
            for (int i = 0; i < combinations.length; i++) {
                m.writeByte(combinations[i]);
            }

        }
        NetworkService.sendPacket(m);
        AppLog.info("PhomService - Hạ phỏm", meldGroup.toString());
    }

    /**
     * Sends bare card bytes after move code 5, without a count or the -1 terminators that the meld
     * senders use.
     */
    public static void sendCards(byte zoneId, byte tableId, Array<Byte> combinations) {
        Message m = new Message(112);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeByte(5);
        for (int i = 0; i < combinations.size; i++) {
            m.writeByte(combinations.get(i).byteValue());
        }
        NetworkService.sendPacket(m);
        AppLog.info("PhomService - Gửi bài", Card.describeAll(combinations, 2));
    }

    /**
     * Same layout as sendLayDown and built by the same encoder; only move code 6 tells them apart.
     */
    public static void sendUpdateLayDown(byte zoneId, byte tableId, Array<Meld> meldGroup) {
        Message m = new Message(112);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeByte(6);
        m.writeByte(meldGroup.size);
        byte[] combinations = encodeMelds(meldGroup);

        if (combinations != null) {
            for (int i = 0; i < combinations.length; i++) {
                m.writeByte(combinations[i]);
            }

        }
        NetworkService.sendPacket(m);
        AppLog.info("PhomService - Cập nhật phỏm", meldGroup.toString());
    }

    // Flattens the melds into card bytes, each meld terminated by -1
    private static byte[]
    encodeMelds(Array<Meld> meldGroup) {
        // The result stays null for an empty group instead of becoming an empty array, and both
        // callers test for null before writing.
        byte[] combinations = null;

        if (meldGroup.size > 0) {
            int len = 0;

            for (int i = 0; i < meldGroup.size; i++) {
                Meld meld = meldGroup.get(i);

                if (meld != null) {
                    len += meld.cards.size;
                }
            }
            // One slot per card plus one terminator per meld. For example, melds of 3 and 4 cards
            // give 2 + 7 = 9 bytes, laid out as c c c -1 c c c c -1.
            combinations = new byte[meldGroup.size + len];
            int k = 0;
            for (int i = 0; i < meldGroup.size; i++) {
                Meld meld = meldGroup.get(i);

                // A null entry writes neither cards nor a terminator.
                if (meld != null) {
                    for (int j = 0; j < meld.cards.size; j++) {
                        combinations[(k++)] = meld.cards.get(j).byteValue();
                    }
                    combinations[(k++)] = -1;
                }
            }
        }
        return combinations;
    }
}
