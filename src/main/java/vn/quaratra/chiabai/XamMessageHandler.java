/*
 * Decodes incoming game messages and hands them to the current screen, cast to XamScreen. Command
 * 108 carries a subcommand byte; the other commands handled are 20, 19, 261, 50 and 2200. Most
 * branches read the zone and table ids and forward only when they match the screen's own, with
 * every field read before that test. Any exception while reading or forwarding is caught at the
 * end and logged with the command number, so a bad message drops only itself.
 */
package vn.quaratra.chiabai;

import java.io.ByteArrayOutputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardGameListener;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;

public class XamMessageHandler implements MessageHandler {
    /**
     * A null current screen gives null; a screen of another type makes the cast throw, which the
     * catch in onMessage logs.
     */
    private XamScreen getTable() {
        return (XamScreen)GameController.currentScreen;
    }

    @Override
    public void onMessage(Message msg) {
        XamScreen table;
        try {
            // Command numbers are decimal here; 108 is the 0x06C that PacketSender sends.
            switch (msg.command) {
                case 108:
                {
                    // Subcommand byte; values with no case fall through with nothing done.
                    switch(msg.readByte()) {
                        case 1: {
                            // No zone or table check here, and getTable is not null-checked, so a
                            // null screen throws into the outer catch.
                            byte seatIndex = msg.readByte();
                            if(msg.readBoolean()) {
                                getTable().showPickerDialog(seatIndex, seatIndex);
                            }
                            else {
                                getTable().onGameResumed(seatIndex);
                            }
                            break;
                        }
                        case 2: {
                            byte zoneId = msg.readByte();
                            byte tableId = msg.readByte();
                            int turn = msg.readInt();
                            // The count is a signed byte, so at most 127 cards; a negative count
                            // makes the array allocation throw.
                            byte cLen = msg.readByte();
                            byte[] card = new byte[cLen];
                            for(int i = 0; i < cLen;++i) {
                                card[i] = msg.readByte();
                            }
                            int nextPlayerId = msg.readInt();
                            if(this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
                                this.getTable().onCardsPlayed(turn, card, nextPlayerId);
                            }
                            break;
                        }
                        case 3: {
                            byte zoneId = msg.readByte();
                            byte tableId = msg.readByte();
                            // The seat index here is a full int, unlike the byte in subcommand 1.
                            int seatIndex = msg.readInt();
                            if(this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
                                this.getTable().onGamePaused(seatIndex);
                            }
                            break;
                        }
                        case 4: {
                            byte zoneId = msg.readByte();
                            byte tableId = msg.readByte();
                            int seatIndex = msg.readInt();
                            // Unlike subcommands 2 and 3, this branch checks for a null screen
                            // before comparing ids.
                            if(this.getTable() != null && this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
                                this.getTable().addHint(seatIndex);
                            }
                            break;
                        }
                        case 5: {
                            byte zoneId = msg.readByte();
                            byte tableId = msg.readByte();
                            int id = msg.readInt();
                            int nextPlayerId = msg.readInt();
                            boolean isNewRound = msg.readBoolean();
                            if(this.getTable() != null && this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
                                this.getTable().onSkipTurn(id, nextPlayerId, isNewRound);
                            }
                            break;
                        }
                        case 6: {
                            byte zoneId = msg.readByte();
                            byte tableId = msg.readByte();
                            CardGameListener eventCardReceived = new CardGameListener();
                            // length is read first and kept even when the card bytes fail.
                            eventCardReceived.length = msg.readInt();
                            // Always ten card slots, whatever length says.
                            eventCardReceived.data = new byte[10];
                            // an incomplete card list leaves the cards unset
                            try {
                                for(int i = 0; i < eventCardReceived.data.length; ++i) {
                                    eventCardReceived.data[i] = msg.readByte();
                                }
                            }
                            catch(Exception e) {
                                // The read failure is handled here, so the listener is still
                                // forwarded with null data instead of reaching the outer catch.
                                eventCardReceived.data = null;
                            }

                            if(this.getTable() != null && this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
                                this.getTable().setGameListener(eventCardReceived);
                            }
                            break;
                        }
                        case 7: {
                            byte zoneId = msg.readByte();
                            byte tableId = msg.readByte();
                            int count = msg.readInt();
                            if(this.getTable() != null && this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
                                this.getTable().setCountdown(count);
                            }
                            break;
                        }
                        case 8: {
                            byte zoneId = msg.readByte();
                            byte tableId = msg.readByte();
                            String text = msg.readUTF();
                            if(this.getTable() != null && this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
                                this.getTable().onMoveError(text);
                            }
                            break;
                        }
                        case 9: {
                            table = this.getTable();
                            // Money is applied to whatever screen is current, with no zone or
                            // table check.
                            int money = msg.readInt();
                            if(table != null) {
                                table.placeBet(money);
                            }
                            break;
                        }
                        case 0x0A: {
                            table = this.getTable();
                            int value = msg.readInt();
                            int length = msg.readInt();
                            // A negative length ends the branch with nothing more read; zero gives
                            // an empty array.
                            if(length < 0) {
                                break;
                            }
                            ByteArrayOutputStream cardBuffer = new ByteArrayOutputStream();
                            for(int i = 0; i < length; ++i) {
                                // ByteArrayOutputStream.write keeps the low eight bits of each
                                // value, so the bytes come back unchanged.
                                cardBuffer.write(msg.readByte());
                            }
                            byte[] cards = cardBuffer.toByteArray();

                            // The bytes are read even when the screen is null, so the message is
                            // still fully consumed.
                            if(table != null) {
                                table.setPendingHolder(value, cards);
                            }
                            break;
                        }
                    }

                    // Returning here has the same effect as break, since nothing follows the
                    // switch inside the try.
                    return;
                }
                case 20: {
                    // resetRound runs before any field is read and before the zone and table test,
                    // so the round is reset even for a deal meant for another table.
                    getTable().resetRound();
                    byte zoneId = msg.readByte();
                    byte tableId = msg.readByte();

                    byte turnTime = msg.readByte();
                    Array<Card> cards = new Array<Card>();
                    // A deal always carries exactly 10 card bytes, followed by an int firstPlayerId.
                    for (int i = 0; i < 10; i++) {
                        cards.add(new Card(msg.readByte(), 0));
                    }
                    int firstPlayerId = msg.readInt();

                    // If the game is showing another screen, the current screen is set back before
                    // the deal starts.
                    if(GameController.game.getCurrentScreen() != GameController.currentScreen) {
                        GameController.game.setScreen(GameController.currentScreen);
                    }

                    if(this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
                        this.getTable().startGame(firstPlayerId, turnTime, cards);
                    }
                    break;
                }

                case 19: {
                    XamScreen table1 = this.getTable();
                    byte zoneId = msg.readByte();
                    byte tableId = msg.readByte();
                    int seatIndex = msg.readInt();

                    // table1 only guards against null; the id test calls getTable again.
                    if(table1 != null && this.getTable().zoneId == zoneId && this.getTable().tableId == tableId) {
                        this.getTable().onTurnRestored(seatIndex);
                    }
                    break;
                }

                case 261: {
                    // after a result: the seconds left before the next hand
                    this.getTable().onGetTimeLeft(msg.readByte());
                    break;
                }

                case 50: {
                    byte zoneId = msg.readByte();
                    byte tableId = msg.readByte();
                    try {
                        int idLeader = msg.readInt();
                        // The player count is a signed byte, so at most 127 entries; each entry is
                        // uid, total money, an action count byte and that many action bytes.
                        byte MAX_PLAYER = msg.readByte();
                        int[] uids = new int[MAX_PLAYER];
                        int[] totalMoneys = new int[MAX_PLAYER];
                        byte[][] states = new byte[MAX_PLAYER][];
                        for (int iPlayer = 0; iPlayer < MAX_PLAYER; iPlayer++) {

                            uids[iPlayer] = msg.readInt();
                            totalMoneys[iPlayer] = msg.readInt();
                            byte numAction = msg.readByte();
                            states[iPlayer] = new byte[numAction];
                            for(int iAction = 0; iAction < numAction; iAction++) {
                                byte action = msg.readByte();
                                states[iPlayer][iAction] = action;
                            }

                        }
                        forwardPlayerData(zoneId, tableId, idLeader, uids, totalMoneys, states);
                    } catch (Exception ex) {
                        // Any read error still reaches the screen, as leader -1 with null arrays,
                        // so onPlayerData must accept nulls.
                        forwardPlayerData(zoneId, tableId, -1, null, null, (byte[][]) null);
                        return;
                    }

                    break;

                }

                case 2200 :
                    // The id and ready arrays are sized by the game's max player count, not by the
                    // message.
                    byte maxPlayers = GameController.getMaxPlayers(GameController.currentGameId);
                    byte mask = msg.readByte();
                    int firstUid = msg.readInt();
                    // The id list is prefixed by its own count byte.
                    byte tempIds[] = new byte[msg.readByte()];
                    for (int index = 0; index < tempIds.length; ++index) tempIds[index] = msg.readByte();
                    int uid = msg.readInt();
                    byte playerCount = msg.readByte();
                    Array<Card> leftCards = new Array<Card>();
                    // playerCount here is the number of card bytes that follow, each made into a
                    // Card.
                    for(int i = 0;i < playerCount; ++i) {
                        leftCards.add(new Card(msg.readByte(), 0));
                    }

                    // Unused slots stay at -1 and not ready; with 4 slots and 2 players sent, the
                    // ids are [a, b, -1, -1]. More players than slots throws out of bounds and the
                    // whole update is dropped.
                    int[] playerIds = new int[maxPlayers];
                    boolean[] readyFlags = new boolean[maxPlayers];
                    for(int iId = 0;iId < playerIds.length; ++iId) {
                        playerIds[iId] = -1;
                        readyFlags[iId] = false;
                    }
                    byte numPlayers = msg.readByte();
                    for(int iPlayer = 0; iPlayer < numPlayers; iPlayer++) {
                        playerIds[iPlayer] = msg.readInt();
                        readyFlags[iPlayer] = msg.readBoolean();
                    }
                    byte status = msg.readByte();
                    int currentTurnId = msg.readInt();
                    // showDeclare decides whether a declare byte follows, so it must match the
                    // sender to keep the later fields aligned.
                    boolean showDeclare = msg.readBoolean();
                    // -1 when the server sends no declare value
                    byte declareValue = -1;
                    if(showDeclare) {
                        declareValue = msg.readByte();
                    }
                    boolean gameRunning = msg.readBoolean();
                    boolean restricted = msg.readBoolean();
                    // All fields go to onRoundUpdate in one call, after the entire message is
                    // read.
                    getTable().onRoundUpdate(mask, firstUid, tempIds, uid, leftCards, status, playerIds, readyFlags, currentTurnId,
                            declareValue, showDeclare, gameRunning, restricted);
                    break;
            }
        } catch (Exception e) {
            // The message is dropped, but anything already done, such as resetRound in a deal, is
            // not undone.
            Gdx.app.error("XamMsgHandler", "Failed to handle command " + msg.command, e);
        }
    }


    /**
     * Public entry that forwards player data only when the current screen exists and its zone and
     * table match.
     */
    public void forwardPlayerData(byte zoneId, byte tableId, int idLeader, int[] uids, int[] totalMoneys, byte[][] states) {
        if(this.getTable() != null && this.getTable().tableId == tableId && this.getTable().zoneId == zoneId) {
            this.getTable().onPlayerData(idLeader, uids, totalMoneys, states);
        }
    }
}
