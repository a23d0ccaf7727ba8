/*
 * Static helpers that build outgoing chess messages and send each one through NetworkService. Each
 * writes its fields in a fixed order. A move is four bytes for the from and to squares. Every
 * other message starts with the zone and table bytes.
 */
package vn.quaratra.chess;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;
import vn.me.util.AppLog;

public class CoVuaSender {
    public static void sendMove(byte fromRow, byte fromCol, byte toRow, byte toCol) {
        Message m = new Message(21);
        m.writeByte(fromRow);
        m.writeByte(fromCol);
        m.writeByte(toRow);
        m.writeByte(toCol);
        NetworkService.sendPacket(m);
    }

    public static void sendPieceChoice(int pieceNumber) {
        Message m = new Message(91);
        m.writeByte(GameController.currentScreen.zoneId);
        m.writeByte(GameController.currentScreen.tableId);
        m.writeInt(8);
        m.writeInt(pieceNumber);
        ((ChessScreen) GameController.currentScreen).isPlaying = true;
        NetworkService.sendPacket(m);
    }

    public static void sendRequestDraw(byte zoneId, byte tableId) {
        Message m = new Message(27);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        NetworkService.sendPacket(m);
    }

    /**
     * Writes the same bytes as sendDrawReply with invite true, plus a log line.
     */
    public static void sendDrawOffer(byte zoneId, byte tableId) {
        AppLog.info("CovuaService", "CoVua hoa ");
        Message m = new Message(24);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeBoolean(true);
        NetworkService.sendPacket(m);
    }

    public static void sendDrawReply(byte zoneId, byte tableId, boolean invite) {
        Message m = new Message(24);
        m.writeByte(zoneId);
        m.writeByte(tableId);
        m.writeBoolean(invite);
        NetworkService.sendPacket(m);
    }
}
