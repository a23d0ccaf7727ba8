package vn.quaratra.chess;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.crypto.Message;
import vn.me.util.AppLog;

public class CoVuaSender {
    /**
     * Command 21 carries only the four coordinates, with no zone or table id, unlike the other
     * senders here.
     */
    public static void sendMove(byte fromRow, byte fromCol, byte toRow, byte toCol) {
        Message m = new Message(21);
        m.writeByte2(fromRow);
        m.writeByte2(fromCol);
        m.writeByte2(toRow);
        m.writeByte2(toCol);
        NetworkService.sendPacket(m);
    }

    public static void sendPieceChoice(int pieceNumber) {
        Message m = new Message(91);
        m.writeByte2(GameController.currentScreen.zoneId);
        m.writeByte2(GameController.currentScreen.tableId);
        m.writeInt2(8);
        m.writeInt2(pieceNumber);
        ((ChessScreen) GameController.currentScreen).isPlaying = true;
        NetworkService.sendPacket(m);
    }

    public static void sendRequestDraw(byte zoneId, byte tableId) {
        Message m = new Message(27);
        m.writeByte2(zoneId);
        m.writeByte2(tableId);
        NetworkService.sendPacket(m);
    }

    /**
     * Same packet as sendDrawReply(zoneId, tableId, true), plus a log line; both use command 24.
     */
    public static void sendDrawOffer(byte zoneId, byte tableId) {
        AppLog.info("CovuaService", "CoVua hoa ");
        Message m = new Message(24);
        m.writeByte2(zoneId);
        m.writeByte2(tableId);
        m.writeBoolean2(true);
        NetworkService.sendPacket(m);
    }

    public static void sendDrawReply(byte zoneId, byte tableId, boolean invite) {
        Message m = new Message(24);
        m.writeByte2(zoneId);
        m.writeByte2(tableId);
        m.writeBoolean2(invite);
        NetworkService.sendPacket(m);
    }
}
