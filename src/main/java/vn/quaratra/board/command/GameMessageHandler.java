/*
 * Receives decoded server messages as a ConnectionListener singleton, reads each command's fields
 * from the message stream in a fixed order, and hands the values to a shared GameLogicHandler or
 * to the current board screen. While GameController.transitioning is false, onMessage only appends
 * the message to messageQueue; processMessageInQueue later replays the queue through onMessage, so
 * a message is dispatched only when transitioning is true. A handled message is cleaned up
 * afterwards, even when handling throws, but not while it waits in the queue. Commands with no
 * case are forwarded to GameLogicHandler.fallbackHandler.
 */
package vn.quaratra.board.command;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.lobby.RubyPlayer;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.GameResult;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.FileImageCache;
import vn.me.a.crypto.ConnectionListener;
import vn.me.a.crypto.Message;

/**
 * The Game Message handler class, handles inbound game messages
 */
public class GameMessageHandler implements ConnectionListener {

    /**
     * Created once with the singleton and shared by every command case below.
     */
    public final GameLogicHandler gameLogicHandler;
    protected static GameMessageHandler instance = null;

    private static String logTag = "GameMessageHandler";

    /**
     * Messages held back while transitioning is false; onMessage fills it and
     * processMessageInQueue drains it.
     */
    ArrayList<Message> messageQueue = new ArrayList<Message>();

    private GameMessageHandler() {
        gameLogicHandler = new GameLogicHandler();
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static GameMessageHandler getInstance() {
        if (instance == null) {
            instance = new GameMessageHandler();
        }
        return instance;
    }

    /**
     * Connection events do nothing here; all the work happens in onMessage.
     */
    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onError() {
    }

    public void processMessageInQueue() {
        int i = 0;
        int k = 0;

        Gdx.app.log(logTag, "processMessageInQueue size=" + messageQueue.size());
        // Handled messages are collected and removed after the loop, so removals do not disturb
        // the index-based iteration.
        ArrayList<Message> removeList = new ArrayList<Message>();
        synchronized (messageQueue) {
            for (i = 0; i < messageQueue.size(); i++) {
                Message msg = messageQueue.get(i);
                Gdx.app.log(logTag, "processMessageInQueue msg=" + msg.command);
                // Dispatch goes back through onMessage, which checks transitioning again; when it
                // is true the message is handled and cleaned up there.
                onMessage(msg);
                removeList.add(msg);
            }

            for (k = 0; k < removeList.size(); k++) {
                Message msg = removeList.get(k);
                // remove(Object) drops the first equal entry for each handled message.
                messageQueue.remove(msg);
            }
        }

    }

    /**
     * Fires on Inbound Messages and identifies the command id and reads the
     * data off the byte stream
     *
     * @param msg
     *            The inbound message data
     */
    @Override
    public void onMessage(Message msg) {

        // Set only when the message is queued, so the finally block skips cleanup for a message
        // that will be replayed later.
        boolean isSave = false;
        try {
            // False queues the message for later; true dispatches it right away.
            if (GameController.transitioning == false) {
                messageQueue.add(msg);
                isSave = true;
                Gdx.app.log(logTag, "save in queue msg =" + msg.command);
                return;
            } else {
                Gdx.app.log(logTag, "on message = " + msg.command);
                switch (msg.command) {

                    // Board join: a room byte, a board byte and two ints, then seat records until
                    // a read throws, which ends the list.
                    case 8:
                    case 1900: {

                        byte currentRoom = msg.readByte();
                        byte currentBoard = msg.readByte();
                        int issueId = msg.readInt();
                        int countDown = msg.readInt();

                        Array<PlayerModel> playerLists = new Array<PlayerModel>();
                        boolean read = true;
                        PlayerModel receivingPlayer;
                        while (read) {
                            try {
                                receivingPlayer = GameController.createGameModel();
                                receivingPlayer.seat = msg.readInt();

                                // A seat of -1 is an empty seat with no further fields; any other
                                // seat carries name, money, rank, exp and a VIP flag.
                                if (receivingPlayer.seat == -1) {
                                    receivingPlayer.setName("");
                                } else {
                                    receivingPlayer.setName(msg.readUTF());
                                    receivingPlayer.setMoney(msg.readLong());
                                    receivingPlayer.rank = msg.readShort();
                                    receivingPlayer.setExp(msg.readInt());
                                    receivingPlayer.isVip = msg.readBoolean();

                                    // The local user's exp and balance follow the server's record
                                    // for that seat, with the balance going to ruby or to regular
                                    // money by the current currency type.
                                    if (receivingPlayer.seat == GameController.currentUser.seat) {
                                        GameController.currentUser.setExp(receivingPlayer.getExp());
                                        // currency type 2 is ruby
                                        if (GameController.currencyType == 2) {
                                            GameController.currentUser.setRuby(receivingPlayer.getMoney());
                                        } else {
                                            GameController.currentUser.setMoney(receivingPlayer.getMoney());
                                        }
                                    }
                                }
                                // Added only after all its fields have been read, so a record cut
                                // off partway is dropped instead of being kept half-filled.
                                playerLists.add(receivingPlayer);
                            } catch (Exception e) {
                                read = false;
                            }
                        }
                        if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
                            Gdx.app.log(logTag, "IWINProtocol.JOIN_BOARD: " + GameController.game.json.toJson(playerLists));
                        }
                        // msg.command is 8 or 1900 here, so pingNow is false and no 2202
                        // acknowledgement is sent.
                        gameLogicHandler.showGameScreen(msg.command == 2202, currentRoom, currentBoard, issueId, countDown, playerLists);

                        break;
                    }
                    case 9: {
                        byte currentRoom = msg.readByte();
                        byte currentBoard = msg.readByte();
                        // The colour int comes before the text on the wire, while handleBoardText
                        // takes them in the opposite order.
                        int textColor = msg.readInt();
                        String chatMessage = msg.readUTF();

                        gameLogicHandler.handleBoardText(currentRoom, currentBoard, chatMessage, textColor);
                        break;
                    }
                    case 10: {
                        DialogUtil.hideWaitDialog();
                        String errorMessage = msg.readUTF();
                        // Any wait dialog is closed first, then the error is shown in a locked
                        // dialog.
                        DialogUtil.showMessage(errorMessage).setLocked(true);
                        break;
                    }
                    case 11: {
                        byte currentRoom = msg.readByte();
                        byte currentBoard = msg.readByte();
                        int seatIndex = msg.readInt();
                        // The name is optional: if reading it fails, the removal still goes ahead
                        // with an empty name.
                        String playerName = "";
                        try {
                            playerName = msg.readUTF();
                        } catch (Exception ignored) {

                        }
                        gameLogicHandler.onPlayerRemoved(currentRoom, currentBoard, seatIndex, playerName);

                        break;
                    }
                    case 12: {
                        PlayerModel receivingPlayer = GameController.createGameModel();
                        byte roomId = msg.readByte();
                        receivingPlayer.seat = msg.readInt();
                        receivingPlayer.setName(msg.readUTF());
                        receivingPlayer.setMoney(msg.readLong());
                        receivingPlayer.rank = msg.readShort();
                        receivingPlayer.setExp(msg.readInt());
                        // The join record has no VIP flag, so isVip is forced to false and status
                        // set to -1; only a room byte is read, with no board byte.
                        receivingPlayer.isVip = false;
                        receivingPlayer.status = -1;

                        if (GameController.currentScreen != null) {
                            GameController.currentScreen.onPlayerJoin(roomId, receivingPlayer);
                        }
                        break;
                    }
                    case 14: {
                        Gdx.app.log(logTag, "SOMEONE_LEAVEBOARD");
                        int playerLeaveBoard = msg.readInt();
                        // Two ints in order: the leaving player, then masterId, both passed to
                        // onPlayerLeave unchanged.
                        int masterId = msg.readInt();

                        if (GameController.currentScreen != null) {
                            GameController.currentScreen.onPlayerLeave(playerLeaveBoard, masterId);
                        }
                        break;
                    }
                    case 16: {
                        int seatIndex = msg.readInt();
                        boolean enableReady = msg.readBoolean();
                        if (GameController.currentScreen != null) {
                            // Ready events are ignored in GIAI_DAU_CO_UP games; this break leaves
                            // the switch after both fields have already been consumed.
                            if ((GameController.getCurrentGameType() == GameId.GAMEID_GIAI_DAU_CO_UP)) {
                                break;
                            }
                            GameController.currentScreen.onPlayerReady(seatIndex, enableReady);
                        }

                        break;
                    }
                    case 37: {
                        Array<GameResult> gameResults = new Array<GameResult>();
                        boolean read = true;
                        GameResult aPlayer;
                        // Result records (a type byte, then slot, score and money ints) are read
                        // until a read throws; a truncated last record is not added.
                        while (read) {
                            try {
                                aPlayer = new GameResult();
                                aPlayer.type = msg.readByte();
                                aPlayer.slot = msg.readInt();
                                aPlayer.score = msg.readInt();
                                aPlayer.money = msg.readInt();

                                gameResults.add(aPlayer);
                            } catch (Exception e) {
                                read = false;
                            }
                        }
                        if (GameController.currentScreen != null) {
                            GameController.currentScreen.onMatchResult(gameResults);
                        }
                        break;
                    }
                    case 52: {

                        // The zone byte is read before the table byte, and both are passed to
                        // onBonusMoney in that order.
                        byte zoneId = msg.readByte();
                        byte tableId = msg.readByte();
                        int seat = msg.readInt();
                        int win = msg.readInt();
                        String reason = msg.readUTF();
                        long money = msg.readLong();
                        Gdx.app.log(logTag, "Bonus money " + money);
                        // moneyType is read after money and decides whether the local balance is
                        // updated as ruby (2) or as regular money.
                        int moneyType = msg.readInt();
                        gameLogicHandler.onBonusMoney(zoneId, tableId, seat, win, reason, money, moneyType);

                        break;
                    }
                    case 74: {
                        byte gameId = msg.readByte();
                        byte roomId = msg.readByte();
                        byte boardId = msg.readByte();
                        String issueId = msg.readUTF();
                        String description = msg.readUTF();
                        byte type = msg.readByte();
                        int code = msg.readInt();
                        String compoundResult = "";
                        // Defaults used when the trailing fields are missing. Reads stop at the
                        // first failure, so if compoundResult reads but seatIndex does not,
                        // compoundResult keeps its value while seatIndex stays -2 and winners
                        // stays 0.
                        int seatIndex = -2;
                        int winners = 0;
                        // trailing fields are optional
                        try {
                            compoundResult = msg.readUTF();
                            seatIndex = msg.readInt();
                            winners = msg.readInt();
                        } catch (Exception ignored) {

                        }
                        gameLogicHandler.dispatchToScreen(gameId, roomId, boardId, issueId, description, type, code, compoundResult, seatIndex, winners);
                        break;
                    }
                    case 110: {
                        int seatIndex = msg.readInt();
                        String message = msg.readUTF();
                        // The bubble is dropped when no board screen is open.
                        if (GameController.currentScreen != null) {
                            GameController.currentScreen.showBubble(seatIndex, message);
                        }
                        break;
                    }
                    case 122: {
                        int seconds = msg.readInt();
                        // Countdown is ignored in GIAI_DAU_CO_UP games, but the seconds are still
                        // read.
                        if (GameController.getCurrentGameType() != GameId.GAMEID_GIAI_DAU_CO_UP) {
                            gameLogicHandler.onCountdown(seconds);
                        }
                        break;
                    }
                    case 124: {
                        byte currentRoom = msg.readByte();
                        byte currentBoard = msg.readByte();
                        String noticeText = msg.readUTF();
                        gameLogicHandler.handleBoardNotice(currentRoom, currentBoard, noticeText);
                        break;
                    }
                    case 1302: {
                        String message = msg.readUTF();
                        // Unlike command 10, the wait dialog is left open and the message dialog
                        // is not locked.
                        DialogUtil.showMessage(message);
                        break;
                    }
                    // Same layout as command 8, but the local user's balance always goes to money
                    // regardless of currencyType. pingNow is true here, which sends command
                    // 2202 once the board opens.
                    case 2202: {
                        byte currentRoom = msg.readByte();
                        byte currentBoard = msg.readByte();
                        int issueId = msg.readInt();
                        int countDown = msg.readInt();

                        Array<PlayerModel> playerLists = new Array<PlayerModel>();
                        boolean read = true;
                        PlayerModel receivingPlayer;
                        while (read) {
                            try {
                                receivingPlayer = GameController.createGameModel();
                                receivingPlayer.seat = msg.readInt();

                                if (receivingPlayer.seat == -1) {
                                    receivingPlayer.setName("");
                                } else {
                                    receivingPlayer.setName(msg.readUTF());
                                    receivingPlayer.setMoney(msg.readLong());
                                    receivingPlayer.rank = msg.readShort();
                                    receivingPlayer.setExp(msg.readInt());
                                    receivingPlayer.isVip = msg.readBoolean();

                                    if (receivingPlayer.seat == GameController.currentUser.seat) {
                                        GameController.currentUser.setExp(receivingPlayer.getExp());
                                        GameController.currentUser.setMoney(receivingPlayer.getMoney());
                                    }
                                }
                                playerLists.add(receivingPlayer);
                            } catch (Exception e) {
                                read = false;
                            }
                        }
                        if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
                            Gdx.app.log(logTag, "IWINProtocol.JOIN_BOARD: " + GameController.game.json.toJson(playerLists));
                        }
                        gameLogicHandler.showGameScreen(msg.command == 2202, currentRoom, currentBoard, issueId, countDown, playerLists);

                        break;
                    }
                    case 2203: {
                        int moneyType = msg.readInt();

                        // Number of ruby entries, each an int id followed by a long amount; a
                        // count of zero or less reads none.
                        int currencyLength = msg.readInt();
                        Array<RubyPlayer> rubyLists = new Array<RubyPlayer>();

                        for (int i = 0; i < currencyLength; i++) {
                            RubyPlayer rubyPlayer = new RubyPlayer();
                            rubyPlayer.IDDB = msg.readInt();
                            rubyPlayer.setRubyMoney(msg.readLong());
                            rubyLists.add(rubyPlayer);
                        }
                        // Stored globally and in the image cache even when no board screen is
                        // open.
                        GameController.currencyType = moneyType;
                        FileImageCache.getInstance().setCurrencyType(moneyType);
                        // currency type 2 is ruby
                        if (moneyType == 2) {
                            if (GameController.currentScreen != null) {
                                GameController.currentScreen.updateRubyPlayers(rubyLists);
                            }
                        }
                        if (GameController.currentScreen != null) {
                            GameController.currentScreen.applyTheme();
                        }
                        break;
                    }

                    default: {
                        // cleanup runs in the finally block as soon as the fallback returns, so
                        // the fallback has to finish with msg before returning.
                        if (GameLogicHandler.fallbackHandler != null) {
                            GameLogicHandler.fallbackHandler.onMessage(msg);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any read or handler exception ends this message; its stack trace prints unless
            // logging is off, and the finally block still cleans it up.
            if (Gdx.app.getLogLevel() != Application.LOG_NONE) {
                e.printStackTrace();
            }
        } finally {
            if (!isSave) {
                Gdx.app.log(logTag, "cleanup msg = " + msg.command);
                msg.cleanup();
            }
        }
    }
}
