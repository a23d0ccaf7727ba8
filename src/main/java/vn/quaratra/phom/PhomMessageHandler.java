/*
 * Decodes incoming phom game messages and forwards them to the current PhomScreen: onMessage
 * switches on the command, reads that command's fields in order and calls the matching screen
 * method. Most cases compare the message's zone and table ids with the screen's and drop messages
 * for other tables; commands 260, 261 and 2200 have no such check. Payloads without a count are
 * read in loops that stop only when a read throws, and that exception is treated as the end of the
 * data. Any other exception, including a ClassCastException when the current screen is not a
 * PhomScreen, reaches the outer catch and is logged.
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

public class PhomMessageHandler implements MessageHandler {
    /**
     * Casts GameController.currentScreen afresh on each call, so every message goes to whatever
     * screen is current at that moment.
     */
    public PhomScreen getPhomScreen() {
        return (PhomScreen) GameController.currentScreen;
    }

    @Override
    public void onMessage(Message m) {
        try {
            switch (m.command) {
                case 19:
                    // Zone byte, table byte, then the remaining time as an int; the countdown
                    // changes only for the matching table.
                    byte zoneId = m.readByte();
                    byte tableId = m.readByte();
                    int leftTime = m.readInt();
                    // dong bo time
                    if (getPhomScreen().zoneId == zoneId && getPhomScreen().tableId == tableId) {
                        getPhomScreen().setCountdown(leftTime);
                    }
                    break;
                case 20:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    // The header is zone, table, a command byte, then valid and card-left ints;
                    // the card ids that follow have no count in front.
                    byte cmdId = m.readByte();
                    int valid = m.readInt();
                    int cardLeft = m.readInt();
                    Array<Byte> cards = new Array<Byte>();
                    // read cards until the message ends
                    try {
                        while (true) {
                            cards.add(m.readByte());
                        }
                    } catch (Exception e1) {
                        // This catch is how the read loop normally ends; setScreen runs every
                        // time, before the table check and whatever its result.
                        GameController.game.setScreen(GameController.currentScreen);

                        if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                            getPhomScreen().onStartGame(cmdId, cards, valid, cardLeft);
                        }
                    }
                    break;
                case 21:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    int playerId = m.readInt();
                    valid = m.readInt();
                    cmdId = m.readByte();
                    // Zone, table, player id, valid, command byte and removed card id are passed
                    // to onFire in that same order.
                    byte removeId = m.readByte();
                    if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                        getPhomScreen().onFire(playerId, valid, cmdId, removeId);
                    }
                    break;
                case 49:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    playerId = m.readInt();
                    cardLeft = m.readInt();

                    if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                        getPhomScreen().onSkip(playerId, cardLeft);
                    }
                    break;
                case 51:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    playerId = m.readInt();
                    int type = m.readInt();
                    int cardTurn = m.readInt();
                    // A positive length only turns the reading on, and the cards are then read to
                    // the end of the message rather than lengthCardU of them. A zero or negative
                    // length gives onFinish an empty array.
                    byte lengthCardU = m.readByte();
                    Array<Byte> uArray = new Array<Byte>();
                    if (lengthCardU > 0) {
                        try {
                            while (true) {
                                uArray.add(m.readByte());
                            }
                        } catch (Exception e1) {
                        }
                    }

                    if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                        getPhomScreen().onFinish(playerId, type, uArray, cardTurn);
                    }
                    break;
                case 54:
                    // Unlike the other table-scoped commands, table is read before zone here.
                    tableId = m.readByte();
                    zoneId = m.readByte();
                    String mes = m.readUTF();
                    if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                        getPhomScreen().onPoong(mes);
                    }
                    break;
                case 62:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    // The ids are checked before the body is read, so a message for another table
                    // is not parsed further.
                    if (tableId == getPhomScreen().tableId && zoneId == getPhomScreen().zoneId) {
                        byte kw = m.readByte();
                        playerId = m.readInt();
                        cardTurn = m.readInt();
                        Array<Integer> lstPlayerId = new Array<Integer>();
                        Array<Array<Byte>> lstPlayerCards = new Array<Array<Byte>>();
                        Array<Array<Byte>> lstCardTurn = new Array<Array<Byte>>();
                        try {
                            // Each record is a player id int, a count byte with that many hand
                            // cards, then a count byte with that many turn cards. Records repeat
                            // until a read fails, which hands everything to onPlaying. Because the
                            // id and hand are appended before the turn cards are read, a record
                            // cut off in its turn cards leaves lstCardTurn one entry shorter.
                            while (true) {
                                int id = m.readInt();

                                byte cs = m.readByte();
                                Array<Byte> alCardId = new Array<Byte>();
                                // A count byte that reads as negative makes this loop run zero
                                // times.
                                for (int i = 0; i < cs; i++) {
                                    alCardId.add(m.readByte());
                                }
                                lstPlayerId.add(id);
                                lstPlayerCards.add(alCardId);

                                cs = m.readByte();
                                Array<Byte> alCardTurn = new Array<Byte>();
                                for (int i = 0; i < cs; i++) {
                                    alCardTurn.add(m.readByte());
                                }
                                lstCardTurn.add(alCardTurn);
                            }
                        } catch (Exception e) {
                            getPhomScreen().onPlaying(kw, playerId, cardTurn, lstPlayerId, lstPlayerCards, lstCardTurn);
                        }
                    }
                    break;
                case 63:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    playerId = m.readInt();
                    byte isWin = m.readByte();

                    if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                        getPhomScreen().onGetCard(playerId, isWin);
                    }
                    break;
                case 64:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    cardLeft = m.readInt();
                    if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                        getPhomScreen().onEatCard(cardLeft);
                    }
                    break;
                case 65:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    Array<Meld> lstMeld = new Array<Meld>();
                    Meld meld = new Meld();
                    try {
                        while (true) {
                            byte cardId = m.readByte();
                            // A non-negative byte is a card of the current meld, and a negative
                            // byte closes the meld, sorts it and starts a new one. For example,
                            // 3,4,5,-1,7,8,9,-1 gives two melds. A meld is added only when its
                            // terminator arrives, so cards after the last negative byte never
                            // reach lstMeld.
                            if (cardId > -1) {
                                meld.cards.add(cardId);
                            } else {
                                CardRules.sortRanks(true, meld.cards);
                                lstMeld.add(meld);
                                meld = new Meld();
                            }
                        }
                    } catch (Exception e) {
                        if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                            getPhomScreen().onLayDown(lstMeld);
                        }
                    }
                    break;
                case 66:
                    zoneId = m.readByte();
                    tableId = m.readByte();
                    playerId = m.readInt();
                    byte ukw = m.readByte();
                    // Every byte after ukw is a card passed to onU.
                    final Array<Byte> ucs = new Array<Byte>();
                    try {
                        while (true) {
                            ucs.add(m.readByte());
                        }
                    } catch (Exception e) {
                        if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                            getPhomScreen().onU(playerId, ukw, ucs);
                        }
                    }
                    break;
                case 67:
                    zoneId = m.readByte();
                    tableId = m.readByte();

                    final Array<Integer> lstDcwId = new Array<Integer>();
                    final Array<Byte> lstDcw = new Array<Byte>();
                    final Array<Array<Byte>> lstDcwCard = new Array<Array<Byte>>();
                    try {
                        while (true) {
                            int pId = m.readInt();
                            byte dcw = m.readByte();
                            lstDcwId.add(pId);
                            lstDcw.add(dcw);
                            final Array<Byte> cArr = new Array<Byte>();
                            try {
                                // The inner loop reads every remaining byte, so the outer loop's
                                // next readInt fails and ends both loops. onSendCard therefore
                                // gets lists holding at most one player, or empty lists when no
                                // player id could be read.
                                while (true) {
                                    cArr.add(m.readByte());
                                }
                            } catch (Exception e) {
                                lstDcwCard.add(cArr);
                            }
                        }
                    } catch (Exception e) {
                        if (getPhomScreen().tableId == tableId && getPhomScreen().zoneId == zoneId) {
                            getPhomScreen().onSendCard(lstDcwId, lstDcw, lstDcwCard);
                        }
                    }
                    break;

                case 260:
                    // A negative count throws NegativeArraySizeException here, which the outer
                    // catch logs, so receiveCards is not called.
                    byte cardCount = m.readByte();
                    byte[] phomArr = new byte[cardCount];
                    for (int i = 0; i < cardCount; i++) {
                        phomArr[i] = m.readByte();
                    }
                    getPhomScreen().receiveCards(phomArr);
                    break;
                case 261:
                    byte time = m.readByte();
                    getPhomScreen().onGetTimeLeft(time);
                    break;
                case 2200:
                    // A reconnect snapshot carries a zone but no table: current player id, valid,
                    // card-left count and a command.
                    zoneId = m.readByte();
                    playerId = m.readInt();
                    valid = m.readInt();
                    cardLeft = m.readInt();
                    // The command arrives as an int and is narrowed to its low byte, so 300 (256 +
                    // 44) becomes 44.
                    cmdId = (byte) m.readInt();
                    byte lengthUser = m.readByte();
                    Array<Integer> alPlayerId = new Array<Integer>(lengthUser);
                    Array<Array<Byte>> alPlayerHand = new Array<Array<Byte>>(lengthUser);
                    Array<Array<Byte>> alPlayerDiscard = new Array<Array<Byte>>(lengthUser);
                    Array<Array<Meld>> alPlayerMelds = new Array<Array<Meld>>(lengthUser);

                    // The four per-player lists are appended together at the end of each pass, so
                    // index i names the same player in all of them.
                    for (int i = 0; i < lengthUser; i++) {
                        int id = m.readInt();
                        // Each player's hand, discarded cards and melds are each preceded by their
                        // own count byte.
                        byte length = m.readByte();
                        Array<Byte> alCards = new Array<Byte>(length);
                        for (int ii = 0; ii < length; ii++) {
                            int cid = m.readByte();
                            alCards.add((byte) cid);
                        }

                        length = m.readByte();
                        Array<Byte> alDiscardCards = new Array<Byte>(length);
                        for (int ii = 0; ii < length; ii++) {
                            int cid = m.readByte();
                            alDiscardCards.add((byte) cid);
                        }

                        length = m.readByte();
                        Array<Meld> alMelds = new Array<Meld>(length);
                        for (int ii = 0; ii < length; ii++) {
                            byte count = m.readByte();
                            meld = new Meld();
                            for (int iii = 0; iii < count; iii++) {
                                int cid = m.readByte();
                                meld.cards.add((byte) cid);
                            }
                            meld.type = Meld.getMeldType(meld.cards, null);
                            // Read to move past the byte that follows each meld's cards, so the
                            // next meld starts at the right place.
                            byte isFire = m.readByte();
                            alMelds.add(meld);
                        }
                        alPlayerId.add(id);
                        alPlayerDiscard.add(alDiscardCards);
                        alPlayerHand.add(alCards);
                        alPlayerMelds.add(alMelds);
                    }
                    // After all players come a count byte with the in-game cards, then the
                    // client's own id as an int.
                    byte countInGameCards = m.readByte();
                    Array<Byte> alInGameCards = new Array<Byte>(countInGameCards);
                    for (int ii = 0; ii < countInGameCards; ii++) {
                        int cid = m.readByte();
                        alInGameCards.add((byte) cid);
                    }
                    int self = m.readInt();

                    getPhomScreen().onReconnect(zoneId, self, playerId, valid, cardLeft, cmdId, alPlayerId, alPlayerHand,
                            alPlayerDiscard, alPlayerMelds, alInGameCards);

                    break;
            }
        } catch (Exception e) {
            // Stack traces print only at debug log level; the error line is logged every time.
            if (Gdx.app.getLogLevel() == Application.LOG_DEBUG)
                e.printStackTrace();
            AppLog.error("PhomNewMsgHandler", e + ":" + e.getMessage());
        }
    }

}
