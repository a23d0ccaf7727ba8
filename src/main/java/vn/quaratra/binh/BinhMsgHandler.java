/*
 * Decodes each server message by its command number, and for command 111 by a following
 * sub-command byte. The decoded values are passed to one method of the current OpenPokerScreen.
 * Branches cover turn time, player actions, dealt and submitted cards, round results, a text
 * message, per-user money, chat, score changes, state changes, ready flags and a full round
 * snapshot. Commands 19 and 262 compare their first two bytes with the screen's zoneId and tableId
 * and act only on a match; the other branches forward without that check. Unknown commands and
 * sub-commands are left unread.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

/**
 * Decodes server messages for the Binh screen. Fields must be read in exactly the order the sender
 * wrote them, because a skipped or extra read shifts every later field. Any exception is logged in
 * the outer catch and ends the message.
 */
public class BinhMsgHandler implements MessageHandler {
    @Override
    public void onMessage(Message msg) {
        try {
            switch (msg.command) {
                case 19: {
                    byte gameId = msg.readByte();
                    byte actionId = msg.readByte();
                    int turnTime = msg.readInt();
                    // All fields are read before this check, so a message for another table is
                    // fully consumed and then ignored.
                    if (getScreen().zoneId == gameId && getScreen().tableId == actionId) {
                        getScreen().updateTurnTime(turnTime);
                    }
                    break;
                }
                case 111:
                    // Each sub-command's fields follow this byte.
                    byte subCmd = msg.readByte();
                    switch (subCmd) {
                        case 0: {
                            byte gameId = msg.readByte();
                            byte actionId = msg.readByte();
                            int money = msg.readInt();
                            getScreen().onPlayerAction(gameId, actionId, money);
                            break;
                        }
                        case 1: {
                            int seat = msg.readInt();
                            int count = msg.readInt();
                            // size is a signed byte, so at most 127 card bytes can be listed. They
                            // are passed on in the order read.
                            byte size = msg.readByte();
                            byte[] _java = new byte[size];
                            for (int i = 0; i < size; i++) {
                                _java[i] = msg.readByte();
                            }
                            getScreen().animateDealToPlayer(seat, count, _java);

                            break;
                        }
                        case 2: {
                            int count = msg.readInt();
                            byte size = msg.readByte();
                            // count is copied into the group set before any card pairs are read.
                            CardGroups cards = new CardGroups();
                            cards.count = count;
                            for (int i = 0; i < size; i++) {
                                // position comes before the card value
                                byte index = msg.readByte();
                                // addCard receives the second byte of each pair first and the
                                // position second. For example, bytes 4 then 17 call addCard(17,
                                // 4).
                                cards.addCard(msg.readByte(), index);
                            }

                            getScreen().onSummitCard(cards);
                            break;
                        }
                        case 3: {
                            Gdx.app.log(OpenPokerScreen.class.getName(), "Received the results!!!!!!");
                            Array<BinhAllInfo> resultItems = new Array<BinhAllInfo>();
                            // The user's own result comes first and carries no seat, card values
                            // or group scores. Its seat is taken from currentUser, and it is
                            // always the first entry in the list.
                            BinhAllInfo handResult = new BinhAllInfo();
                            handResult.seat = GameController.currentUser.seat;
                            handResult.money = msg.readLong();
                            handResult.shotFlag = msg.readInt();
                            handResult.points = msg.readShort();
                            handResult.status = msg.readByte();
                            resultItems.add(handResult);

                            byte size = msg.readByte();
                            for (int i = 0; i < size; i++) {
                                // An entry whose read throws is dropped without logging, and the
                                // loop goes on with the next index.
                                try {
                                    BinhAllInfo result = new BinhAllInfo();
                                    result.seat = msg.readInt();
                                    result.money = msg.readLong();
                                    result.shotFlag = msg.readInt();

                                    // cardValues is always 13 long. A smaller bLen leaves the
                                    // remaining values zero, and a larger one throws inside this
                                    // loop, which drops the entry.
                                    result.cardValues = new byte[13];
                                    byte bLen = msg.readByte();
                                    for (int l = 0; l < bLen; l++) {
                                        result.cardValues[l] = msg.readByte();
                                    }
                                    result.status = msg.readByte();
                                    // Each group score is one signed byte, from -128 to 127. These
                                    // are the per-group values that the chip animation sums and
                                    // colours.
                                    result.frontScore = msg.readByte();
                                    result.middleScore = msg.readByte();
                                    result.backScore = msg.readByte();
                                    result.extraFlag = msg.readByte();

                                    result.points = msg.readShort();

                                    resultItems.add(result);
                                    AppLog.info("BinhMsg", "result");
                                } catch (Exception e) {
                                }
                            }
                            // The list holds the user's own result plus each opponent entry that
                            // was read without error.
                            getScreen().processRoundResult(resultItems);
                            break;
                        }
                        case 4: {
                            // If readUTF throws, the failure is logged and the screen still
                            // receives the empty string.
                            String _str = "";
                            try {
                                _str = msg.readUTF();
                            } catch (Exception e) {
                                AppLog.info("BinhMsgHandle", e.getMessage());
                            }
                            getScreen().setLastMessage(_str);
                            break;
                        }
                        case 5: {
                            int userId = msg.readInt();
                            long money = msg.readLong();
                            // moneyType stays 1 when the trailing byte cannot be read. That read
                            // failure is logged, not rethrown.
                            byte moneyType = 1;
                            try {
                                moneyType = msg.readByte();
                            } catch (Exception e) {
                                AppLog.info("BinhMsgHandle", e.getMessage());
                            }
                            Gdx.app.log(" ", "userId =  " + userId + " money = " + money + " moneyType" + moneyType);
                            getScreen().queuePlayerUpdate(userId, money, moneyType);

                            break;
                        }
                        // Sub-command 6 carries no fields.
                        case 6:
                            getScreen().initBottomBar();
                            break;
                        case 8: {
                            byte gameId = msg.readByte();
                            byte actionId = msg.readByte();
                            String text = msg.readUTF();
                            getScreen().showChatMessage(gameId, actionId, text);
                            break;
                        }
                        case 9: {
                            Gdx.app.log("OpenPokerMsgHandle", "info hand");
                            int muta = msg.readInt();
                            byte size = msg.readByte();
                            // Each player record is an id byte, a rank byte, a score short and
                            // then a UTF name. Command 2200 uses the same layout for each room.
                            PlayerInfo players[] = new PlayerInfo[size];
                            for (int i = 0; i < size; i++) {
                                players[i] = new PlayerInfo();
                                players[i].id = msg.readByte();
                                players[i].rank = msg.readByte();
                                players[i].score = msg.readShort();
                                players[i].name = msg.readUTF();
                            }

                            getScreen().showScoreChanges(muta, players);
                            break;
                        }

                        default:
                            break;
                    }
                    break;
                case 261: {
                    byte state = msg.readByte();
                    getScreen().onStateChanged(state);
                    break;
                }
                case 262: {
                    byte gameId = msg.readByte();
                    byte actionId = msg.readByte();
                    int userId = msg.readInt();
                    boolean isReady = msg.readBoolean();
                    // This case uses currentScreen directly, so it skips the OpenPokerScreen cast that
                    // getScreen performs.
                    if (GameController.currentScreen.zoneId == gameId && GameController.currentScreen.tableId == actionId)
                        GameController.currentScreen.onPlayerReady(userId, isReady);
                    // This log line runs whether or not the message matched the current table.
                    AppLog.info("BinhMsgHandler: ", "room: " + gameId + "board: " + actionId + " useid" + userId);

                    break;
                }
                // The snapshot reads, in order: a game id byte, four ints, two byte arrays each
                // prefixed by a length byte, a list of group and value pairs, then a count of room
                // blocks.
                case 2200: {
                    byte gameId = msg.readByte();
                    int timeLeft = msg.readInt();
                    int total = msg.readInt();
                    int round = msg.readInt();
                    int activeMask = msg.readInt();
                    // The length byte is read inside the array size expression, so it is consumed
                    // before the loop reads the elements.
                    byte pending[] = new byte[msg.readByte()];
                    for (int i = 0; i < pending.length; i++) {
                        pending[i] = msg.readByte();
                    }
                    byte dealt[] = new byte[msg.readByte()];
                    for (int i = 0; i < dealt.length; i++) {
                        dealt[i] = msg.readByte();

                    }

                    // rlen is reused below for each room's card count, once this grid loop has
                    // finished.
                    byte rlen = msg.readByte();
                    Array<CardEntry> mGridCards = new Array<CardEntry>();
                    for (int i = 0; i < rlen; i++) {
                        CardEntry mEntry = new CardEntry();
                        mEntry.group = msg.readByte();
                        mEntry.value = msg.readByte();
                        mGridCards.add(mEntry);
                    }

                    Array<RoomInfo> mRoomInfos = new Array<RoomInfo>();
                    int _size = msg.readByte();
                    Array<CardGroups> mAllRoomCards = new Array<CardGroups>();
                    for (int z = 0; z < _size; z++) {
                        CardGroups mCards = new CardGroups();
                        RoomInfo mRoomInfo = new RoomInfo();
                        // The chained assignment stores the same int as both the room id and the
                        // card set's count.
                        mRoomInfo.id = mCards.count = msg.readInt();
                        rlen = msg.readByte();
                        for (int i = 0; i < rlen; i++) {
                            byte val = msg.readByte();
                            // Same pair order as sub-command 2: the first byte becomes addCard's
                            // second argument.
                            mCards.addCard(msg.readByte(), val);
                        }
                        int pLen = msg.readByte();

                        PlayerInfo Oplayers[] = new PlayerInfo[pLen];

                        for (int i = 0; i < Oplayers.length; i++) {
                            Oplayers[i] = new PlayerInfo();
                            Oplayers[i].id = msg.readByte();
                            Oplayers[i].rank = msg.readByte();
                            Oplayers[i].score = msg.readShort();
                            Oplayers[i].name = msg.readUTF();

                        }
                        mRoomInfo.players = Oplayers;
                        mRoomInfos.add(mRoomInfo);
                        mAllRoomCards.add(mCards);

                    }
                    // mRoomInfos and mAllRoomCards are filled together, so index z in each refers
                    // to the same room block.
                    getScreen().onRoundState(gameId, timeLeft, total, round, activeMask, pending, dealt, mGridCards, mAllRoomCards, mRoomInfos);

                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            // The command number is logged so the dropped message can be identified.
            AppLog.info("BinhMsgHandle", "Message " + msg.command + " not handled: " + ex);
        }
    }

    /**
     * Throws ClassCastException when the current screen is not a OpenPokerScreen. onMessage logs
     * it, and the message is dropped.
     */
    public OpenPokerScreen getScreen() {
        return ((OpenPokerScreen) GameController.currentScreen);
    }


}
