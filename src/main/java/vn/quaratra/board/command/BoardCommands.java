/*
 * Builds and sends client-to-server board commands. Most methods create a Message with a numeric
 * command id, write their fields in a fixed order (usually room id, then board id as bytes), and
 * hand it to NetworkService.sendPacket. The class keeps no state. Apart from its arguments, it
 * reads only the current game type from GameController, which picks the command id in
 * requestRoomList and joinBoard. Several methods share one command id and differ only in payload:
 * 20 with or without a trailing code byte, 21 with three, two or one byte after the board, and 101
 * whose first byte is a sub-code of 1, 7 or 15. requestMinMaxBoard alone sends a serialized JSON
 * message through sendPacketWithText instead of a Message.
 */
package vn.quaratra.board.command;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.crypto.Message;
import vn.me.util.AppLog;

public class BoardCommands
{
    /**
     * Log tag for joinBoard, leaveBoard, setReady and quickPlay; setMoney, setPassword and
     * setMaxPlayer pass literal tags instead.
     */
    private static final String TAG = BoardCommands.class.getSimpleName();

    public static void requestMinMaxBoard()
    {
        // Goes through sendPacketWithText with id 2800 and the serialized GET_MIN_MAX_BOARD JSON
        // message as text, not through a binary Message.
        NetworkService.sendPacketWithText(2800, new JsonMessage(IWINCommand.GET_MIN_MAX_BOARD).serialize());

    }

    /**
     * Sends a Message that carries only its command id and no payload; requestRoomList relies on
     * this.
     */
    public static void sendCommand(int command_id)
    {
        Message msg = new Message(command_id);
        NetworkService.sendPacket(msg);
    }

    public static void requestRoomList()
    {
        GameId type = GameController.getCurrentGameType();
        short cmd_id;
        // The six listed game types take 1901 and any other value falls to 28. joinBoard switches
        // to 1900 for the same six types, so a type added to one list belongs in the other too.
        if (type == GameId.GAMEID_POKER
                || type == GameId.GAMEID_POKER_HK
                || type == GameId.GAMEID_CO_UP
                || type == GameId.GAMEID_GIAI_DAU_CO_UP
                || type == GameId.GAMEID_CHESS
                || type == GameId.GAMEID_LIENG
        )
            cmd_id = 1901;
        else
            cmd_id = 28;

        sendCommand(cmd_id);
    }

    public static void setBoardName(byte roomID, byte boardID, String name)
    {
        // Payload is the room byte, the board byte, then the name through writeUTF.
        Message msg = new Message(9);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        msg.writeUTF(name);
        NetworkService.sendPacket(msg);
    }

    public static void joinBoard(byte roomID, byte boardID, String pass, int money)
    {
        GameId type = GameController.getCurrentGameType();
        // Starts at 8 and becomes 1900 for the six types for which requestRoomList sends 1901; the
        // payload is the same either way.
        short cmd_id = 8;
        if (type == GameId.GAMEID_CHESS || type == GameId.GAMEID_CO_UP || type == GameId.GAMEID_GIAI_DAU_CO_UP
                || type == GameId.GAMEID_POKER
                || type == GameId.GAMEID_POKER_HK
                || type == GameId.GAMEID_LIENG)
            cmd_id = 1900;
        Message msg = new Message(cmd_id);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        msg.writeUTF(pass);
        msg.writeInt(money);
        NetworkService.sendPacket(msg);
        // The log passes the literal "***" in place of the password, while roomID, boardID and
        // money appear as given.
        AppLog.info(TAG, TextUtils2.describeFields("joinBoard", "roomID", "boardID", "pass", "money", roomID, boardID, "***", money));
    }

    public static void requestJoinBoard(byte roomID, byte boardID, String pass, int money)
    {
        // Same payload as joinBoard, but the id is always 8 whatever the game type, and nothing is
        // logged.
        Message msg = new Message(8);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        msg.writeUTF(pass);
        msg.writeInt(money);
        NetworkService.sendPacket(msg);
    }

    public static void leaveBoard(byte roomID, byte boardID)
    {
        Gdx.app.log(TAG, "leaveBoard");
        // Payload is just room and board, with no flag or amount.
        Message msg = new Message(15);

        msg.writeByte(roomID);
        msg.writeByte(boardID);
        NetworkService.sendPacket(msg);
    }

    public static void setReady(byte roomID, byte boardID, boolean isReady)
    {
        Gdx.app.log(TAG, "ready");
        Message msgNew = new Message(16);
        msgNew.writeByte(roomID);
        msgNew.writeByte(boardID);
        // One command id serves both ready and not ready; only the trailing boolean differs.
        msgNew.writeBoolean(isReady);
        NetworkService.sendPacket(msgNew);
    }

    public static void quickPlay(byte roomID, byte boardID)
    {
        Gdx.app.log(TAG, "QuickPlay");
        // Command 262 with room and board only.
        Message msgQuickPlay = new Message(262);
        msgQuickPlay.writeByte(roomID);
        msgQuickPlay.writeByte(boardID);
        NetworkService.sendPacket(msgQuickPlay);
    }

    public static void setMoney(byte roomID, byte boardID, int minMoney)
    {
        Gdx.app.log("Game Screen", "Set money");
        Message msgSetMoney = new Message(19);
        msgSetMoney.writeByte(roomID);
        msgSetMoney.writeByte(boardID);
        msgSetMoney.writeInt(minMoney);
        NetworkService.sendPacket(msgSetMoney);
    }

    public static void setPassword(byte roomID, byte boardID, String pass)
    {
        // Only "***" reaches the log; the password itself goes only into the message.
        Gdx.app.log("Set password", "***");
        Message msgSetPass = new Message(18);
        msgSetPass.writeByte(roomID);
        msgSetPass.writeByte(boardID);
        msgSetPass.writeUTF(pass);
        NetworkService.sendPacket(msgSetPass);
    }

    public static void setBetLevel(byte roomID, byte boardID, int index)
    {
        Message msgSetBetLevel = new Message(11);
        msgSetBetLevel.writeByte(roomID);
        msgSetBetLevel.writeByte(boardID);
        // The bet level travels as a chosen index written with writeInt, after room and board.
        msgSetBetLevel.writeInt(index);
        NetworkService.sendPacket(msgSetBetLevel);
    }

    public static void sendStartGame(byte roomID, byte boardID)
    {
        Message msgStart = new Message(20);
        msgStart.writeByte(roomID);
        msgStart.writeByte(boardID);
        NetworkService.sendPacket(msgStart);
    }

    public static void sendStartGameCode(byte roomID, byte boardID, byte code)
    {
        // Same id 20 as sendStartGame plus one code byte after the board, so the two differ only
        // in payload length.
        Message msgStart = new Message(20);
        msgStart.writeByte(roomID);
        msgStart.writeByte(boardID);
        msgStart.writeByte(code);
        NetworkService.sendPacket(msgStart);
    }

    public static void sendMoneyAmount(int money)
    {
        // Carries no room or board, only the money value.
        Message msg = new Message(74);
        msg.writeInt(money);
        NetworkService.sendPacket(msg);
    }

    public static void sendSeatList(byte roomID, byte boardID, int playerID, Array<Integer> seatList)
    {
        Message msg = new Message(101);
        // Sub-code 7 comes first, then room, board and player id, then one int per kept seat.
        msg.writeByte(7);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        msg.writeInt(playerID);
        for (int i = 0; i < seatList.size; i++)
        {
            // Negative entries are skipped and no count is written before the seats, so the list
            // [2, -1, 4] writes 2 and then 4.
            if (seatList.get(i) >= 0)
                msg.writeInt(seatList.get(i));
        }
        NetworkService.sendPacket(msg);

    }

    public static void sendKickPlayer(int playerID, byte seatID)
    {
        Message msg = new Message(101);
        // Sub-code 15, then player id and seat byte; no room or board is sent.
        msg.writeByte(15);
        msg.writeInt(playerID);
        msg.writeByte(seatID);
        NetworkService.sendPacket(msg);
    }

    public static void sendOpenTable(byte roomID, byte boardID)
    {
        // Command 1300 with room and board only.
        Message msg = new Message(1300);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        NetworkService.sendPacket(msg);
    }

    public static void sendTableCommand(int cmdID, byte roomID, byte boardID)
    {

        Message msg = new Message(101);

        // Sub-code 1 precedes cmdID, so the caller's id travels inside a 101 message rather than
        // as the message id; room and board follow it.
        msg.writeByte(1);
        msg.writeInt(cmdID);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        NetworkService.sendPacket(msg);
    }

    public static void sendCloseTable(int type)
    {
        // Payload is the single int type, with no room or board.
        Message msg = new Message(1302);
        msg.writeInt(type);
        NetworkService.sendPacket(msg);
    }

    public static void setMaxPlayer(byte roomID, byte boardID, int maxPlayer)
    {

        Gdx.app.log("Game Screen", "Set max player: " + maxPlayer);
        Message msgSetMaxPlayer = new Message(56);

        msgSetMaxPlayer.writeByte(roomID);
        msgSetMaxPlayer.writeByte(boardID);
        // maxPlayer is handed to writeByte after room and board.
        msgSetMaxPlayer.writeByte(maxPlayer);

        NetworkService.sendPacket(msgSetMaxPlayer);
    }


    public static void sendCustomCommand(short cmdID, byte roomID, byte boardID, byte index, int money1, int money2)
    {
        Message msgStart = new Message(cmdID);
        msgStart.writeByte(roomID);
        msgStart.writeByte(boardID);
        msgStart.writeByte(index);
        // -1 marks a value to leave out, and each money value is checked on its own. money1 = -1
        // with money2 = 500 writes only 500 after index, and both at -1 end the payload at index.
        if (money1 != -1)
            msgStart.writeInt(money1);
        if (money2 != -1)
            msgStart.writeInt(money2);
        NetworkService.sendPacket(msgStart);
    }

    public static void sendCustomAmount(short cmdID, byte roomID, byte boardID, int amount)
    {
        // Like sendCustomCommand with no index byte, and the amount is always written.
        Message msgStart = new Message(cmdID);
        msgStart.writeByte(roomID);
        msgStart.writeByte(boardID);
        msgStart.writeInt(amount);
        NetworkService.sendPacket(msgStart);
    }

    public static void sendCardArray(byte roomID, byte boardID, byte[] listCard)
    {
        Message msg = new Message(21);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        // Exactly the first three entries are written. listCard needs at least three or the loop
        // throws ArrayIndexOutOfBoundsException, and any entries past the third are ignored.
        for (int i = 0; i < 3; i++)
        {
            msg.writeByte(listCard[i]);
        }
        NetworkService.sendPacket(msg);
    }

    public static void requestTableInfo()
    {
        // Command 1301 with no payload.
        Message msg = new Message(1301);
        NetworkService.sendPacket(msg);
    }

    public static void sendAcceptTable(byte roomID, byte boardID)
    {
        // Command 1902 with room and board only.
        Message msg = new Message(1902);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        NetworkService.sendPacket(msg);
    }

    public static void sendCustomFlag(short cmdID, byte roomID, byte boardID, boolean flag)
    {
        // Room, board and one boolean under a caller-chosen id.
        Message msgStart = new Message(cmdID);
        msgStart.writeByte(roomID);
        msgStart.writeByte(boardID);
        msgStart.writeBoolean(flag);
        NetworkService.sendPacket(msgStart);
    }

    public static void sendCardSelection(byte roomID, byte boardID, byte type, byte cardValue)
    {
        // Command 21 again, here with a type byte and a card value after room and board.
        Message msg = new Message(21);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        msg.writeByte(type);
        msg.writeByte(cardValue);
        NetworkService.sendPacket(msg);
    }

    public static void sendCardGroup(byte roomID, byte boardID, byte type)
    {
        // Command 21 with only a type byte after room and board.
        Message msg = new Message(21);
        msg.writeByte(roomID);
        msg.writeByte(boardID);
        msg.writeByte(type);
        NetworkService.sendPacket(msg);
    }

    public static void sendCustomByteCommand(short cmdID, byte roomID, byte boardID)
    {
        // Room and board only, under any id; sendStartGame is this with id 20.
        Message msgStart = new Message(cmdID);
        msgStart.writeByte(roomID);
        msgStart.writeByte(boardID);
        NetworkService.sendPacket(msgStart);
    }
}
