/*
 * Decodes server messages for the Phom solo screen and hands the fields to its callbacks. Each
 * command's fields are read in a fixed order; several commands first check the zone and table ids
 * against the current screen, and many read a variable-length tail until a read throws, treating
 * that exception as the end of the message. getScreen casts GameController.currentScreen on each
 * call, so the handler expects that screen to be current. An exception escaping a case is logged
 * and swallowed.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.CardRules;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class PhomMessageHandler2 implements MessageHandler {

    public PhomMessageHandler2() {
    }

    /**
     * If another screen is current the cast throws, and onMessage catches and logs it.
     */
    public PhomSoLoScreen getScreen() {
        return (PhomSoLoScreen) GameController.currentScreen;
    }

    @Override
    public void onMessage(final Message message) {
        try {
            switch (message.command) {
                // Bet amount for a table, applied only when both zone and table ids match the
                // current screen.
                case 19: {
                    byte zoneId = message.readByte();
                    byte tableId = message.readByte();
                    int betAmount = message.readInt();
                    if (getScreen().zoneId == zoneId && getScreen().tableId == tableId) {
                        getScreen().placeBet(betAmount);
                    }
                    break;
                }
                // Game start: state, two money values, then every remaining byte is a card.
                case 20: {
                    byte zoneId = message.readByte();
                    byte tableId = message.readByte();
                    byte state = message.readByte();
                    int curMon = message.readInt();
                    int moneyPlayer = message.readInt();
                    Array<Byte> phomCards = new Array<Byte>();
                    try {
                        // The loop ends only when readByte throws at the end of the message; the
                        // catch is the normal path, and its break leaves the switch.
                        while (true) {
                            phomCards.add(message.readByte());
                        }
                    } catch (Exception ex) {
                        // The current screen is set on the game again even when the ids do not
                        // match.
                        GameController.game.setScreen(GameController.currentScreen);
                        if (getScreen().tableId == tableId && getScreen().zoneId == zoneId) {
                            getScreen().onStartGame(state, phomCards, curMon, moneyPlayer);
                        }
                        break;
                    }
                }
                case 54: {
                    // This command sends the table id before the zone id, the reverse of commands
                    // 19 and 20.
                    byte tableId = message.readByte();
                    byte zoneId = message.readByte();
                    String text = message.readUTF();
                    if (getScreen().tableId == tableId && getScreen().zoneId == zoneId) {
                        getScreen().onSpecialAction(text);
                    }
                    break;
                }
                // Playing-state snapshot; the rest of the message is read only when table and zone
                // match.
                case 62: {
                    byte zoneId = message.readByte();
                    if (message.readByte() == getScreen().tableId && zoneId == getScreen().zoneId) {
                        byte state = message.readByte();
                        int activePlayerId = message.readInt();
                        int betAmount = message.readInt();
                        Array<Integer> playerIds = new Array<Integer>();
                        Array<Array<Byte>> handCards = new Array<Array<Byte>>();
                        Array<Array<Byte>> discardedCards = new Array<Array<Byte>>();
                        try {
                            // One record per player: id, hand count, hand cards, discard count,
                            // discards. Records repeat until the message runs out, and the catch
                            // hands the lists to the screen.
                            while (true) {
                                int playerId = message.readInt();
                                byte numHandCards = message.readByte();
                                Array<Byte> cards = new Array<Byte>();
                                for (int i = 0; i < numHandCards; i++) {
                                    cards.add(message.readByte());
                                }
                                playerIds.add(playerId);
                                handCards.add(cards);
                                byte numDiscardedCards = message.readByte();
                                Array<Byte> discardedCardList = new Array<Byte>();
                                for (int i = 0; i < numDiscardedCards; i++) {
                                    discardedCardList.add(message.readByte());
                                }
                                discardedCards.add(discardedCardList);
                            }
                        } catch (Exception ex) {
                            getScreen().onPlayingState(state, activePlayerId, betAmount, playerIds, handCards,
                                    discardedCards);
                        }
                    }
                    break;
                }
                // Turn timer, applied without checking zone or table.
                case 261: {
                    byte timeLeft = message.readByte();
                    getScreen().onTimeLeft(timeLeft);
                    break;
                }
                case 112: {
                    // A sub-command byte selects the in-game event.
                    switch (message.readByte()) {
                        case 1: {
                            int activePlayerId = message.readInt();
                            int countEat = message.readInt();
                            byte playerCard = message.readByte();
                            byte stt = message.readByte();
                            getScreen().onFire(activePlayerId, countEat, playerCard, stt);
                            break;
                        }
                        case 2: {
                            int activePlayerId = message.readInt();
                            getScreen().onEatCard(activePlayerId);
                            break;
                        }
                        case 3: {
                            int activePlayer = message.readInt();
                            byte NewVaCard = message.readByte();
                            getScreen().onGetCard(activePlayer, NewVaCard);
                            break;
                        }
                        case 9: {
                            // The count is a signed byte; a count above 127 reads as negative, the
                            // array allocation throws, and the outer catch logs it.
                            byte sizeCard = message.readByte();
                            byte[] phomData = new byte[sizeCard];
                            for (int i = 0; i < sizeCard; i++) {
                                phomData[i] = message.readByte();
                            }
                            getScreen().onReceivePhomCards(phomData);
                            break;
                        }
                        case 4: {
                            // Melds are runs of non-negative card bytes closed by any negative
                            // byte: 3, 4, 5, -1, 10, 11, 12, -1 yields two melds, each sorted by
                            // CardRules.sortRanks. Bytes after the last separator never reach
                            // meldBin.
                            Array<Meld> meldBin = new Array<Meld>();
                            Meld meld = new Meld();
                            try {
                                while (true) {
                                    byte tempCard = message.readByte();
                                    if (tempCard > -1) {
                                        meld.cards.add(tempCard);
                                    } else {
                                        CardRules.sortRanks(true, meld.cards);
                                        meldBin.add(meld);
                                        meld = new Meld();
                                    }
                                }
                            } catch (Exception ex) {
                                getScreen().onPhomDown(meldBin);
                                break;
                            }
                        }
                        case 8: {
                            int winPlayerId = message.readInt();
                            int winmoney = message.readInt();
                            int moneyWinf = message.readInt();
                            byte selAbn = message.readByte();
                            Array<Byte> tempCard = new Array<Byte>();
                            // Extra cards follow only when selAbn is positive; the empty catch
                            // marks their end, and onRoundFinish runs in both cases.
                            if (selAbn > 0) {
                                try {
                                    while (true) {
                                        tempCard.add(message.readByte());
                                    }
                                } catch (Exception ex) {
                                }
                            }
                            getScreen().onRoundFinish(winPlayerId, winmoney, tempCard, moneyWinf);
                            break;
                        }
                        case 7: {
                            int playerId = message.readInt();
                            byte ut100 = message.readByte();
                            // Every byte after the player id and ut100 is a phom card.
                            Array<Byte> phomCards = new Array<Byte>();
                            try {
                                while (true) {
                                    phomCards.add(message.readByte());
                                }
                            } catch (Exception ex) {
                                getScreen().onPhomUp(playerId, ut100, phomCards);
                                break;
                            }
                        }

                        case 5: {
                            Array<Integer> playerIds = new Array<Integer>();
                            Array<Byte> nbCardLefts = new Array<Byte>();
                            Array<Array<Byte>> cardsLefts = new Array<Array<Byte>>();
                            try {
                                // Each player's cards are read until the message runs out, so the
                                // next readInt throws and ends the outer loop, which hands the
                                // lists to onSendCards.
                                while (true) {
                                    int playerId = message.readInt();
                                    byte nbCardLeft = message.readByte();
                                    playerIds.add(playerId);
                                    nbCardLefts.add(nbCardLeft);
                                    Array<Byte> cardsLeft = new Array<Byte>();
                                    try {
                                        while (true) {
                                            cardsLeft.add(message.readByte());
                                        }
                                    } catch (Exception ex) {
                                        cardsLefts.add(cardsLeft);
                                    }
                                }
                            } catch (Exception ex) {
                                getScreen().onSendCards(playerIds, nbCardLefts, cardsLefts);
                                break;
                            }
                        }
                        case 10: {
                            int playerId = message.readInt();
                            int nextPlayerId = message.readInt();
                            getScreen().onSkipTurn(playerId, nextPlayerId);
                            break;
                        }
                    }
                    break;
                }
                // Player status change: the ids are checked on currentScreen directly, without the
                // cast, and the log line is written even when they don't match.
                case 262: {
                    byte roomId = message.readByte();
                    byte tableId = message.readByte();
                    int usid = message.readInt();
                    boolean status = message.readBoolean();
                    // Only process commands for the current room
                    if (GameController.currentScreen.zoneId == roomId
                            && GameController.currentScreen.tableId == tableId) {
                        GameController.currentScreen.onPlayerStatusChanged(usid, status);
                    }
                    AppLog.info("PhomSolo: ", "room: " + roomId + "board: " + tableId + " useid" + usid);
                    break;
                }
                // Reconnect snapshot with explicit counts, so unlike the other commands it does
                // not rely on an exception to find the end.
                case 2200: {
                    byte zoneId = message.readByte();
                    int playerId = message.readInt();
                    int betAmount = message.readInt();
                    int selfPlayerId = message.readInt();
                    // Read as an int and narrowed to a byte through a string round trip, which
                    // keeps the low 8 bits: 5 stays 5, 300 becomes 44.
                    byte state = (byte) Integer.parseInt(message.readInt() + "");
                    byte numberOfPlayer = message.readByte();
                    Array<Integer> playerIds = new Array<Integer>(numberOfPlayer);
                    Array<Array<Byte>> handCards = new Array<Array<Byte>>(numberOfPlayer);
                    Array<Array<Byte>> discardedCards = new Array<Array<Byte>>(numberOfPlayer);
                    Array<Array<Meld>> melds = new Array<Array<Meld>>(numberOfPlayer);
                    // Per player: id, hand cards, discarded cards and meld groups, each preceded
                    // by its own byte count.
                    for (int i = 0; i < numberOfPlayer; i++) {
                        playerIds.add(message.readInt());
                        byte numHandCards = message.readByte();
                        Array<Byte> cards = new Array<Byte>(numHandCards);
                        for (int j = 0; j < numHandCards; j++) {
                            cards.add(message.readByte());
                        }
                        handCards.add(cards);
                        byte numDiscardedCards = message.readByte();
                        Array<Byte> discardedCardList = new Array<Byte>(numDiscardedCards);
                        for (int j = 0; j < numDiscardedCards; j++) {
                            discardedCardList.add(message.readByte());
                        }
                        discardedCards.add(discardedCardList);
                        byte numberOfMeldGroups = message.readByte();
                        Array<Meld> meldGroups = new Array<Meld>(numberOfMeldGroups);
                        for (int j = 0; j < numberOfMeldGroups; j++) {
                            // read meldList
                            byte numberOfCards = message.readByte();
                            Meld meldList = new Meld();
                            for (int k = 0; k < numberOfCards; k++) {
                                meldList.cards.add(message.readByte());
                            }
                            // The meld type is derived locally from the cards just read.
                            meldList.type = Meld.getMeldType(meldList.cards, null);
                            // skip meldList status
                            message.readByte();
                            meldGroups.add(meldList);
                        }
                        melds.add(meldGroups);
                    }
                    byte numberOfLeftoverCards = message.readByte();
                    Array<Byte> leftoverCards = new Array<Byte>(numberOfLeftoverCards);
                    for (int i = 0; i < numberOfLeftoverCards; i++) {
                        leftoverCards.add(message.readByte());
                    }
                    // The final int is passed to onReconnect as its second argument.
                    int trailingValue = message.readInt();
                    getScreen().onReconnect(zoneId, trailingValue, playerId, betAmount, selfPlayerId, state, playerIds, handCards, discardedCards, melds,
                            leftoverCards);
                    break;
                }
            }
        } catch (Exception ex) {
            // Stack traces print only at debug log level, while the error line is logged every
            // time.
            if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
                ex.printStackTrace();
            }
            AppLog.error("PhomNewMsgHandler",
                    ex + ":" + ex.getMessage());
        }
    }
}
