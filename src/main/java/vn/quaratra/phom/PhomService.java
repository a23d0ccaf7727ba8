/*
 * Builds and sends the client's phom requests. Each static method creates a Message with its
 * command number, writes zone and table as the first two bytes, appends its payload, passes it to
 * NetworkService.sendPacket and then logs it. Melds go out in the layout from encodeMelds, card
 * ids each closed by -1. The message handler's command 65 case splits that same layout back into
 * melds.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.avatar.Card;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;
import vn.me.util.AppLog;

public class PhomService {
    public static void sendPlay(byte zoneId, byte tableId, byte cardId) {
        Message m = new Message(21);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeByte(cardId);
        NetworkService.sendPacket(m);

        AppLog.info("PhomService - Đánh", Card.describeCard(cardId, 2));
    }

    public static void sendDraw(byte zoneId, byte tableId) {
        Message m = new Message(63);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        NetworkService.sendPacket(m);

        AppLog.info("PhomService - Rút bài", "");
    }

    public static void sendEat(byte zoneId, byte tableId, byte cardId, Array<Byte> phomIds) {
        Message m = new Message(64);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeByte(cardId);
        // The ids follow the card with no count in front, so only the message length tells how
        // many there are.
        for (int i = 0; i < phomIds.size; i++) {
            m.writeByte(phomIds.get(i).byteValue());
        }
        NetworkService.sendPacket(m);

        // log
        AppLog.info("PhomService - Ăn", Card.describeCard(cardId, 2) + " ," + 2 + " lá kết hợp : " + phomIds.toString());
    }

    public static void sendLayDown(int zoneId, int tableId, Array<Meld> phoms) {
        Message m = new Message(65);
        m.writeByte(zoneId);
        m.writeByte(tableId);

        // The meld count precedes the encoded bytes; with no melds encodeMelds returns null, and
        // only the count 0 is sent.
        m.writeByte(phoms.size);
        byte[] deals = encodeMelds(phoms);
        if (deals != null) {
            for (int i = 0; i < deals.length; i++) {
                m.writeByte(deals[i]);
            }
        }
        NetworkService.sendPacket(m);

        AppLog.info("PhomService - Hạ phỏm", phoms.toString());
    }

    public static void sendDiscard(byte zoneId, byte tableId, Array<Byte> phomIds) {
        Message m = new Message(67);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        // The ids are written with no count, so they run to the end of the message.
        for (int i = 0; i < phomIds.size; i++) {
            m.writeByte(phomIds.get(i).byteValue());
        }
        NetworkService.sendPacket(m);

        AppLog.info("PhomService - Gửi bài", Card.describeAll(phomIds, 2));
    }

    public static void sendUpdateMelds(byte zoneId, byte tableId, Array<Meld> phoms) {
        Message m = new Message(68);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        // Same layout as sendLayDown, under command 68.
        m.writeByte(phoms.size);
        byte[] deals = encodeMelds(phoms);
        if (deals != null) {
            for (int i = 0; i < deals.length; i++) {
                m.writeByte(deals[i]);
            }
        }
        NetworkService.sendPacket(m);

        // log
        AppLog.info("PhomService - Cập nhật phỏm", phoms.toString());
    }

    // Each meld's card ids followed by -1; null when there are no melds.
    private static byte[] encodeMelds(Array<Meld> phoms) {
        byte[] deals = null;
        if (phoms.size > 0) {
            int totalCardCount = 0;
            for (int i = 0; i < phoms.size; i++) {
                Meld phom = phoms.get(i);
                // A null meld adds no cards to the total.
                if (phom != null) {
                    totalCardCount += phom.cards.size;
                }
            }
            // One extra slot per meld holds its -1. For example, melds 3,4,5 and 7,8,9,10 give 7 +
            // 2 = 9 bytes: 3,4,5,-1,7,8,9,10,-1.
            totalCardCount += phoms.size;
            deals = new byte[totalCardCount];
            int index = 0;
            for (int i = 0; i < phoms.size; i++) {
                Meld phom = phoms.get(i);
                if (phom != null) {
                    for (int j = 0; j < phom.cards.size; j++) {
                        deals[index++] = phom.cards.get(j).byteValue();
                    }
                    deals[index++] = (byte) -1;
                }
            }
        }
        return deals;
    }

}
