/*
 * Builds and sends action packets: every request is message 106 carrying the zone id, table id and
 * an action byte, optionally followed by an int amount.
 */
package vn.quaratra.lieng;

import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;

public class LiengRequest {

    private static void sendRequest(byte zoneId, byte tableId, byte action, int amount) {
        Message message = new Message(106);
        message.writeByte(zoneId);
        message.writeByte(tableId);
        message.writeByte(action);
        // An amount of -1 means none, so the packet ends after the action byte; sendActionTwo,
        // sendActionThree and sendActionFourteen always send this short form.
        if (amount != -1) {
            message.writeInt(amount);
        }
        NetworkService.sendPacket(message);
    }

    public static void sendActionTwo(byte zoneId, byte tableId) {
        sendRequest(zoneId, tableId, (byte) 2, -1);
    }

    public static void sendActionThree(byte zoneId, byte tableId) {
        sendRequest(zoneId, tableId, (byte) 3, -1);
    }

    public static void sendActionFourteen(byte zoneId, byte tableId) {
        sendRequest(zoneId, tableId, (byte) 14, -1);
    }

    public static void sendAction(byte zoneId, byte tableId, byte action, int amount) {
        sendRequest(zoneId, tableId, action, amount);
    }
}
