/*
 * Decodes incoming game messages and forwards each set of decoded values to a method of the
 * current screen, fetched anew for each call through getScreen. Command 19 carries a bet, 1902 a
 * player leaving and 2200 a full table snapshot; command 106 begins with a sub-action byte that
 * selects its field layout. Fields must be read in exactly the order they were written, since
 * every read advances one shared cursor in the message, so a skipped or extra read shifts every
 * later field.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.Card;
import vn.quaratra.b.poker.SeatInfo;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class LiengMessageHandler implements MessageHandler {

    /**
     * Returns the globally current screen cast to LiengScreen, with no check of its type.
     */
    public static LiengScreen getScreen() {
        return (LiengScreen) GameController.currentScreen;
    }

    @Override
    public void onMessage(Message message) {
        // A failed read or cast ends handling of the whole message and is logged; nothing after the
        // failing read reaches the screen.
        try {
            switch (message.command) {
                case 19: {
                    // two leading bytes are not used
                    message.readByte();
                    message.readByte();
                    int value = message.readInt();
                    getScreen().placeBet(value);
                    break;
                }
                case 106: {
                    // Room for four action codes, filled only by sub-action 10; unused slots stay
                    // -1.
                    int[] actionCodes = { -1, -1, -1, -1 };
                    byte action = message.readByte();
                    switch (action) {
                        // Sub-action 1: user id, name, bet amount and the user's chips; the
                        // sub-action byte itself is passed on as the action.
                        case 1: {
                            int userId = message.readInt();
                            String userName = message.readUTF();
                            int betAmount = message.readInt();
                            int userChips = message.readInt();
                            getScreen().onPlayerAction(userId, userName, action, betAmount, userChips);
                            break;
                        }
                        // Sub-action 2 carries no chip count, so 0 is passed in its place.
                        case 2: {
                            int userId = message.readInt();
                            String userName = message.readUTF();
                            int betAmount = message.readInt();
                            getScreen().onPlayerAction(userId, userName, action, betAmount, 0);
                            break;
                        }
                        // Sub-actions 3 and 14 share a layout of id and name only; bet and chips
                        // are passed as 0.
                        case 3:
                        case 14: {
                            int userId = message.readInt();
                            String userName = message.readUTF();
                            getScreen().onPlayerAction(userId, userName, action, 0, 0);
                            break;
                        }
                        case 4: {
                            String text = message.readUTF();
                            getScreen().showDialog(text);
                            break;
                        }
                        case 6: {
                            int userId = message.readInt();
                            long betValue = 0L;
                            // The long is optional: if reading it fails the value stays 0 and the
                            // screen is still updated, unlike other failed reads, which abort the
                            // whole message.
                            try {
                                betValue = message.readLong();
                            }
                            catch (Exception e) {
                            }
                            getScreen().setMinBet(userId, betValue);
                            break;
                        }
                        case 8: {
                            // Per player: an id, a name kept only when the id equals the current
                            // user's seat field, then three card bytes, each turned into a Card
                            // with second argument 3.
                            byte playerCount = message.readByte();
                            int[] playerIds = new int[playerCount];
                            String myName = "";
                            TextUtils2.fillInts(playerIds, -1);
                            Array<Array<Card>> playerCards = new Array<Array<Card>>();
                            for (int i = 0; i < playerCount; i++) {
                                playerIds[i] = message.readInt();
                                if (playerIds[i] == GameController.currentUser.seat) {
                                    myName = message.readUTF();
                                }
                                else {
                                    message.readUTF();
                                }
                                Array<Card> cards = new Array<Card>();
                                for (int c = 0; c < 3; c++) {
                                    byte cardId = message.readByte();
                                    cards.add(new Card(cardId, 3));
                                }
                                playerCards.add(cards);
                            }
                            // If another screen is showing, the game switches back to the stored
                            // current screen before startHand runs.
                            if (GameController.game.getCurrentScreen() != GameController.currentScreen) {
                                GameController.game.setScreen(GameController.currentScreen);
                            }
                            getScreen().startHand(playerIds, myName, playerCards);
                            break;
                        }
                        case 9: {
                            // Round start: per player an id, an active flag and a counted list of
                            // cards tagged with the Lieng service id, then one trailing
                            // first-round flag.
                            byte playerCount = message.readByte();
                            int[] playerIds = new int[playerCount];
                            boolean[] activeFlags = new boolean[playerCount];
                            TextUtils2.fillInts(playerIds, -1);
                            Array<Array<Card>> playerCards = new Array<Array<Card>>();
                            for (int i = 0; i < playerCount; i++) {
                                playerIds[i] = message.readInt();
                                activeFlags[i] = message.readBoolean();
                                byte cardCount = message.readByte();
                                Array<Card> cards = new Array<Card>();
                                for (int c = 0; c < cardCount; c++) {
                                    byte cardId = message.readByte();
                                    cards.add(new Card(cardId, GameId.GAMEID_LIENG.getServiceIdValue()));
                                }
                                playerCards.add(cards);
                            }
                            boolean firstRound = message.readBoolean();
                            getScreen().startNewRound(playerIds, activeFlags, playerCards, firstRound);
                            break;
                        }
                        case 10: {
                            int userId = message.readInt();
                            // Turn layout: user id, turn type, a counted list of action codes, a
                            // counted list of bet amounts, then one extra int only when code 2 is
                            // offered; codes {1, 2} read that int after the bets, codes {1, 3}
                            // read none.
                            byte turnType = message.readByte();
                            byte actionCount = message.readByte();
                            for (int i = 0; i < actionCount; i++) {
                                actionCodes[i] = message.readByte();
                            }
                            byte betCount = message.readByte();
                            // A bet count of 0 hands the screen null rather than an empty array.
                            int[] betAmounts = null;
                            if (betCount > 0) {
                                betAmounts = new int[betCount];
                                for (int i = 0; i < betAmounts.length; i++) {
                                    betAmounts[i] = message.readInt();
                                }
                            }
                            int openHandAmount = 0;
                            if (actionCodes != null) {
                                // Only the first code equal to 2 triggers the read, so a repeated
                                // 2 still consumes a single int.
                                for (int i = 0; i < actionCount; i++) {
                                    if (actionCodes[i] == 2) {
                                        openHandAmount = message.readInt();
                                        break;
                                    }
                                }
                            }
                            getScreen().onTurnStarted(userId, actionCodes, betAmounts, turnType,
                                    openHandAmount);
                            break;
                        }
                        case 11: {
                            int userId = message.readInt();
                            // The chip value arrives as one signed byte, so the screen receives a
                            // value from -128 to 127.
                            byte userChips = message.readByte();
                            getScreen().onBetUpdate(userId, userChips);
                            break;
                        }
                        // Showdown: the winner's seat, then uncounted entries of id, status and three
                        // cards. Room is made for six entries; unused id slots stay -1 and unused
                        // statuses null.
                        case 12: {
                            Array<Array<Card>> showdownHands = new Array<Array<Card>>();
                            int[] playerSeats = new int[6];
                            String[] statuses = new String[6];
                            TextUtils2.fillInts(playerSeats, -1);
                            int winnerSeat = message.readInt();
                            byte idx = 0;
                            // entries are read until the message runs out
                            try {
                                while (true) {
                                    playerSeats[idx] = message.readInt();
                                    statuses[idx] = message.readUTF();
                                    Array<Card> cards = new Array<Card>();
                                    for (int c = 0; c < 3; c++) {
                                        byte cardId = message.readByte();
                                        cards.add(new Card(cardId, 3));
                                    }
                                    showdownHands.add(cards);
                                    idx++;
                                }
                            }
                            catch (Exception e) {
                                // onShowdown is reached only through this catch, since the
                                // end-of-data exception is how the loop ends; a partly read entry
                                // may already have stored its id and status without adding a hand,
                                // so showdownHands can hold fewer entries than the filled id
                                // slots.
                                getScreen().onShowdown(winnerSeat, playerSeats, statuses, showdownHands);
                            }
                            break;
                        }
                        case 13: {
                            byte remainingSeconds = message.readByte();
                            getScreen().onTurnTimer(remainingSeconds);
                            break;
                        }
                        case 16: {
                            // Each entry is user id, action byte and amount; a failed read inside
                            // an entry is swallowed and the loop goes on, leaving ids and actions
                            // at -1 and amounts at 0 where nothing was stored.
                            byte updateCount = message.readByte();
                            int[] userIds = new int[updateCount];
                            int[] actions = new int[updateCount];
                            int[] amounts = new int[updateCount];
                            TextUtils2.fillInts(userIds, -1);
                            TextUtils2.fillInts(actions, -1);
                            for (int i = 0; i < updateCount; i++) {
                                try {
                                    userIds[i] = message.readInt();
                                    actions[i] = message.readByte();
                                    amounts[i] = message.readInt();
                                }
                                catch (Exception e) {
                                }
                            }
                            AppLog.info("LiengMsgHandler", TextUtils2.describeFields("LAST_ACTION",
                                    "last_action_userIDs", "last_actions", "bet_moneys", userIds, actions, amounts));
                            getScreen().onBetsUpdated(userIds, actions, amounts);
                            break;
                        }
                    }
                    // Unknown sub-actions are ignored once their first byte has been read.
                    break;
                }
                case 1902: {
                    // A room id and a second user id are read and passed to onPlayerLeave2 in that
                    // order.
                    int roomId = message.readInt();
                    int leaverId = message.readInt();
                    Gdx.app.log("LiengMsgHandler", "IWINProtocol.PLAYER_TO_VIEWER leave: " + roomId +
                            " - newOwnerId: " + leaverId);
                    getScreen().onPlayerLeave2(roomId, leaverId);
                    break;
                }
                case 2200: {
                    String gameIdString = "";
                    int zoneId = -1;
                    byte tableId = 0;
                    byte zoneIdValue = 0;
                    Array<Byte> playerCards = null;
                    int[] actions = null;
                    int[] betAmounts = null;
                    // The leading flag picks the layout: while playing, the turn seat and user,
                    // zone, table and three own cards follow, then for a non-viewer the game id
                    // string, offered actions and optional bets; otherwise one byte is read and
                    // the turn fields become -1 and the string empty.
                    boolean isPlaying = message.readBoolean();
                    byte currentTurnSeat;
                    int currentTurnUserId;
                    if (isPlaying) {
                        currentTurnSeat = message.readByte();
                        currentTurnUserId = message.readInt();
                        zoneId = message.readInt();
                        tableId = message.readByte();
                        playerCards = new Array<Byte>();
                        for (int i = 0; i < 3; i++) {
                            playerCards.add(message.readByte());
                        }
                        // A viewer skips the actions block, leaving actions and betAmounts null,
                        // which later also skips the open-hand amount.
                        boolean isViewer = message.readBoolean();
                        if (!isViewer) {
                            gameIdString = message.readUTF();
                            byte possibleActions = message.readByte();
                            actions = new int[possibleActions];
                            TextUtils2.fillInts(actions, -1);
                            for (int i = 0; i < possibleActions; i++) {
                                actions[i] = message.readByte();
                            }
                            boolean hasBetAmount = message.readBoolean();
                            // Bets appear only when this flag is set; a set flag with a zero count
                            // still leaves betAmounts null.
                            if (hasBetAmount) {
                                byte betCount = message.readByte();
                                if (betCount > 0) {
                                    betAmounts = new int[betCount];
                                    for (int i = 0; i < betCount; i++) {
                                        betAmounts[i] = message.readInt();
                                    }
                                }
                            }
                        }
                    }
                    else {
                        zoneIdValue = message.readByte();
                        actions = null;
                        betAmounts = null;
                        currentTurnSeat = -1;
                        gameIdString = "";
                        currentTurnUserId = -1;
                    }
                    // The player list follows in both layouts: seat, chips sent as a long and
                    // narrowed to int, folded flag, name and a counted list of card bytes.
                    byte playerCount = message.readByte();
                    Array<SeatInfo> playerInfos = new Array<SeatInfo>();
                    for (int i = 0; i < playerCount; i++) {
                        SeatInfo info = new SeatInfo();
                        info.seat = message.readInt();
                        info.chips = (int) message.readLong();
                        info.folded = message.readBoolean();
                        info.displayName = message.readUTF();
                        byte cardCount = message.readByte();
                        // With a count of 0 the SeatInfo keeps whatever cards it was created with,
                        // since clear runs only for a positive count.
                        if (cardCount > 0) {
                            info.cards.clear();
                            for (int j = 0; j < cardCount; j++) {
                                byte cardId = message.readByte();
                                info.cards.add(cardId);
                            }
                        }
                        playerInfos.add(info);
                    }
                    // As in sub-action 10, one trailing int is read only when action code 2 is
                    // offered, and here it comes after the whole player list.
                    int openHandAmount = 0;
                    if (actions != null) {
                        for (int i = 0; i < actions.length; i++) {
                            if (actions[i] == 2) {
                                openHandAmount = message.readInt();
                                break;
                            }
                        }
                    }
                    // When not playing, zoneId stays -1 and tableId 0, while zoneIdValue holds the
                    // byte read in the else branch.
                    getScreen().restoreState(currentTurnSeat, currentTurnUserId, gameIdString,
                            actions, playerCards, playerInfos, tableId, isPlaying, zoneId,
                            zoneIdValue, betAmounts, openHandAmount);
                    break;
                }
            }
        }
        catch (Exception e) {
            Gdx.app.error("LiengMsgHandler", "Failed to handle command " + message.command, e);
        }
    }
}
