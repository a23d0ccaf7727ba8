/*
 * Sends the player's domino moves to the server as JSON wrapped in a binary packet. Each public
 * sender builds a command message and hands its serialized text to sendMessage, which adds the
 * current screen's zone and table ids.
 */
package vn.quaratra.domino;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.domino.FireObject;
import iwin.vn.json.message.domino.Side;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;
import vn.me.util.AppLog;

public class DominoServices {
    public static void sendFire(int cardId, int joinCardId, Side side) {
        FireObject fireObject = new FireObject();
        fireObject.cardId = cardId;
        // Any negative joinCardId, such as -1, is sent as null.
        fireObject.joinCardId = joinCardId > -1 ? Integer.valueOf(joinCardId) : null;
        fireObject.side = side;
        sendMessage(new JsonMessage(IWINCommand.FIRE, fireObject).serialize());
    }

    public static void sendGet() {
        sendMessage(new JsonMessage(IWINCommand.GET).serialize());
    }

    public static void sendAutoFire() {
        sendMessage(new JsonMessage(IWINCommand.AUTO_FIRE).serialize());
    }

    public static void sendSkip() {
        sendMessage(new JsonMessage(IWINCommand.SKIP).serialize());
    }

    private static void sendMessage(String json) {
        // Writes zone, table, then the JSON, in that order; it reads GameController.currentScreen,
        // so a screen must be current when sending.
        Message message = new Message(87);
        message.writeByte(GameController.currentScreen.zoneId);
        message.writeByte(GameController.currentScreen.tableId);
        message.writeUTF(json);
        NetworkService.sendPacket(message);
        AppLog.info("DominoServices: sendMessage: ", json);
    }
}
