/*
 * Decodes incoming poker messages and applies each one to the current screen, which getGame casts
 * to PokerHkScreen. onMessage switches on the message command: commands 19, 20, 261, 1902 and 2200
 * are read directly, while command 82 carries a sub-type byte that selects a second switch. Each
 * branch reads its fields in a fixed order, logs them through describeFields, then calls one
 * screen method. Several branches read repeated entries until a read throws and treat that
 * exception as the end of the message. Any other exception is printed and the message dropped.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class PokerMessageHandler implements MessageHandler {
    public PokerMessageHandler() {
    }

    @Override
    public void onMessage(Message message) {
        try {
            // Fields must be read in exactly the order they were written; one read too many or too
            // few shifts every later field.
            switch(message.command) {
                case 19: {
                    byte zoneId = message.readByte();
                    byte tableId = message.readByte();
                    int value = message.readInt();
                    // Bets for another zone or table are ignored; the two bytes read above are
                    // compared with the screen's current ids.
                    if(this.getGame().zoneId == zoneId && this.getGame().tableId == tableId) {
                        this.getGame().placeBet(value);
                    }
                    break;
                }
                case 20: {
                    // These two leading bytes are read only to move past them, and their values
                    // are unused; most sub-types below skip them the same way.
                    message.readByte();
                    message.readByte();
                    byte interval = message.readByte();
                    int betMoney = message.readInt();
                    AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("START", "interval", "betMoney", Byte.valueOf(interval), Integer.valueOf(betMoney)));
                    this.getGame().resetGame(interval, betMoney);
                    break;
                }
                case 82: {
                    // Sub-types 1 to 6 share one layout and pass the type through to
                    // applyPlayerAction. An unlisted sub-type reads nothing more and does nothing.
                    byte type = message.readByte();
                    switch(type) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6: {
                            message.readByte();
                            message.readByte();
                            int userId = message.readInt();
                            // The action text sits between the user id and the two trailing ints,
                            // so it must be read at this point.
                            String actionText = message.readUTF();
                            int betMoney = message.readInt();
                            int stack = message.readInt();
                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("MOVE", "type", "currentUserID", "txtAction", "betMoney", "stack", Byte.valueOf(type), Integer.valueOf(userId), actionText, Integer.valueOf(betMoney), Integer.valueOf(stack)));
                            this.getGame().applyPlayerAction(userId, stack, actionText, betMoney, type);
                            break;
                        }
                        case 7: {
                            message.readByte();
                            message.readByte();
                            int index = 0;
                            int[] userIds = new int[5];
                            // Unused slots keep -1 so that callers can tell them apart from
                            // entries that were read.
                            TextUtils2.fillInts(userIds, -1);
                            byte[] cardIds = new byte[5];
                            TextUtils2.fillBytes(cardIds, (byte)-1);
                            boolean reading = true;

                            // entries run to the end of the message
                            while(reading) {
                                // A sixth entry overflows the arrays, and the catch treats that
                                // like the end of the message, so extra entries are dropped. For
                                // example, with two entries the third readInt throws and userIds
                                // ends as [u1, u2, -1, -1, -1]. If a readInt succeeds but the
                                // following readByte fails, the user id is written, index is not
                                // advanced, and that card slot stays -1.
                                try {
                                    userIds[index] = message.readInt();
                                    cardIds[index] = message.readByte();
                                    ++index;
                                } catch (Exception e) {
                                    reading = false;
                                }
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("FLOP", "arrUserID", "arrCardID", userIds, cardIds));
                            this.getGame().dealCommunityCards(userIds, cardIds);
                            break;
                        }
                        case 10: {
                            // count is a signed byte, so a value above 127 reads as negative. new
                            // int[count] then throws NegativeArraySizeException, which reaches the
                            // outer catch.
                            byte count = message.readByte();
                            int[] userIds = new int[count];
                            int[] stacks = new int[count];
                            TextUtils2.fillInts(userIds, -1);
                            TextUtils2.fillInts(stacks, -1);

                            // No inner catch here: a short message throws out to the outer
                            // handler, and updatePlayerChips is not called at all.
                            for(int i = 0; i < count; ++i) {
                                userIds[i] = message.readInt();
                                stacks[i] = message.readInt();
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("STACK", "userIDs", "stacks", userIds, stacks));
                            this.getGame().updatePlayerChips(userIds, stacks);
                            break;
                        }
                        case 12: {
                            byte count = message.readByte();
                            int[] playerIds = new int[count];
                            // folded entries stay false and playerIds stay -1 for any slot not
                            // reached.
                            boolean[] folded = new boolean[count];
                            TextUtils2.fillInts(playerIds, -1);
                            // cards is always five long whatever count says. A count above five
                            // throws at cards[i], and a player with zero cards leaves that slot
                            // null.
                            byte[][] cards = new byte[5][];

                            for(int i = 0; i < count; ++i) {
                                playerIds[i] = message.readInt();
                                folded[i] = message.readBoolean();
                                byte cardCount = message.readByte();
                                if(cardCount > 0) {
                                    cards[i] = new byte[cardCount];

                                    for(int j = 0; j < cardCount; ++j) {
                                        cards[i][j] = message.readByte();
                                    }
                                }
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("START_VIEW", "arrPlayerID2", "arrFold2", "arrCards", playerIds, folded, cards));
                            this.getGame().updatePlayerHands(playerIds, folded, cards);
                            break;
                        }
                        case 14: {
                            byte count = message.readByte();
                            int[] userIds = new int[count];
                            int[] actions = new int[count];
                            int[] betMoneys = new int[count];
                            TextUtils2.fillInts(userIds, -1);
                            TextUtils2.fillInts(actions, -1);

                            for(int i = 0; i < count; ++i) {
                                // Unlike sub-type 10, each failed read is caught per entry and the
                                // loop goes on, so later entries also fail and keep their
                                // defaults. userIds and actions stay -1, and betMoneys stays 0
                                // because it is not filled.
                                try {
                                    userIds[i] = message.readInt();
                                    actions[i] = message.readByte();
                                    betMoneys[i] = message.readInt();
                                } catch (Exception e) {
                                    // a short message leaves the remaining defaults
                                }
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("LAST_ACTION", "last_action_userIDs", "last_actions", "bet_moneys", userIds, actions, betMoneys));
                            this.getGame().applyActionResults(userIds, actions, betMoneys);
                            break;
                        }
                        case 19: {
                            message.readByte();
                            message.readByte();
                            String observerText = message.readUTF();
                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("OBSERVER", "txtObServer", observerText));
                            this.getGame().showErrorDialog(observerText);
                            break;
                        }
                        case 29: {
                            // This sub-type skips three leading bytes, one more than most others.
                            message.readByte();
                            message.readByte();
                            message.readByte();
                            String handDesc = message.readUTF();
                            // resultCards is not pre-filled, so unread slots stay 0 rather than
                            // -1. For example, three card bytes give [c1, c2, c3, 0, 0], and a
                            // sixth byte ends the loop at the array bound.
                            byte[] resultCards = new byte[5];
                            int index = 0;
                            boolean reading = true;

                            // entries run to the end of the message
                            while(reading) {
                                try {
                                    resultCards[index] = message.readByte();
                                    ++index;
                                } catch (Exception e) {
                                    reading = false;
                                }
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("HAND_EVAL", "desc_poker_hand", "result_CardID", handDesc, resultCards));
                            this.getGame().showDealerMessage(handDesc, resultCards);
                            break;
                        }
                        case 32: {
                            message.readByte();
                            message.readByte();
                            int userId = message.readInt();
                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("OVER_MONEY", "userID", Integer.valueOf(userId)));
                            this.getGame().onKickedFromTable(userId);
                            break;
                        }
                        case 34: {
                            // holdCardCount ends holding the count from the last entry whose count
                            // was read, and only that single value is passed on with the arrays.
                            byte holdCardCount = 0;
                            byte[][] holdCards = new byte[5][];
                            message.readByte();
                            message.readByte();
                            int winnerId = message.readInt();
                            int[] userIds = new int[5];
                            TextUtils2.fillInts(userIds, -1);
                            long[] pots = new long[5];
                            TextUtils2.fillLongs(pots, -1L);
                            String[] handNames = new String[5];
                            TextUtils2.fillStrings(handNames, "");
                            byte[] handIds = new byte[5];
                            TextUtils2.fillBytes(handIds, (byte)-1);
                            int index = 0;
                            boolean reading = true;

                            // entries run to the end of the message
                            while(reading) {
                                try {
                                    // A failure mid-entry leaves the earlier fields of that entry
                                    // written but index unchanged. For example, a user id read
                                    // followed by a failed pot read leaves userIds[index] set
                                    // while pots[index] stays -1.
                                    userIds[index] = message.readInt();
                                    // Pots are read as 4-byte ints and widened into the long
                                    // array.
                                    pots[index] = message.readInt();
                                    holdCardCount = message.readByte();
                                    // The hand id and name follow only when the entry has hold
                                    // cards. With zero cards they keep -1 and the empty string,
                                    // and that holdCards slot stays null.
                                    if(holdCardCount > 0) {
                                        holdCards[index] = new byte[holdCardCount];

                                        for(int j = 0; j < holdCardCount; ++j) {
                                            holdCards[index][j] = message.readByte();
                                        }

                                        handIds[index] = message.readByte();
                                        handNames[index] = message.readUTF();
                                    }

                                    ++index;
                                } catch (Exception e) {
                                    reading = false;
                                }
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("RESULT", "winnerID", "arrUserID", "arrPot", "arrPokerHandID", "arrPokerHand", "arr_hold_card", "leng_hold_card", Integer.valueOf(winnerId), userIds, pots, handIds, handNames, holdCards, Byte.valueOf(holdCardCount)));
                            this.getGame().showResults(winnerId, userIds, pots, handIds, handNames, holdCards, holdCardCount);
                            break;
                        }
                        case 35: {
                            message.readByte();
                            message.readByte();
                            // The pot is read as a 4-byte int and widened to long before
                            // setPotAmount.
                            long potMoney = message.readInt();
                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("UPDATE_POT", "potMoney", Long.valueOf(potMoney)));
                            this.getGame().setPotAmount(potMoney);
                            break;
                        }
                        case 36: {
                            message.readByte();
                            message.readByte();
                            String description = message.readUTF();
                            int minStack = message.readInt();
                            byte playerCount = message.readByte();
                            int[] playerIds = new int[playerCount];
                            TextUtils2.fillInts(playerIds, -1);
                            // Each player gets its own Array of boxed card bytes, in the same
                            // order as playerIds. A card count of zero still adds an empty Array,
                            // so the indices stay aligned.
                            Array<Array<Byte>> playerCards = new Array<Array<Byte>>();

                            for(int i = 0; i < playerCount; ++i) {
                                playerIds[i] = message.readInt();
                                byte cardCount = message.readByte();
                                Array<Byte> cards = new Array<Byte>();

                                for(int j = 0; j < cardCount; ++j) {
                                    cards.add(Byte.valueOf(message.readByte()));
                                }

                                playerCards.add(cards);
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("BUY_STACK", "minStack", "des", "countPlayer", "arrPlayerID", "arrCardPlayer", Integer.valueOf(minStack), description, Byte.valueOf(playerCount), playerIds, playerCards));
                            this.getGame().onDealtCards(minStack, description, playerCount, playerIds, playerCards);
                            break;
                        }
                        case 37: {
                            message.readByte();
                            message.readByte();
                            int nextUserId = message.readInt();
                            // minRaiseMoney is an 8-byte long here, unlike the int amounts
                            // elsewhere; reading it as an int would misalign timeOut and the
                            // action list.
                            long minRaiseMoney = message.readLong();
                            byte timeOut = message.readByte();
                            int index = 0;
                            // Up to four action bytes fit. Unused slots stay -1, and a fifth byte
                            // ends the loop through the array bound exception.
                            int[] actions = new int[4];
                            TextUtils2.fillInts(actions, -1);
                            boolean reading = true;

                            // entries run to the end of the message
                            while(reading) {
                                try {
                                    actions[index] = message.readByte();
                                    ++index;
                                } catch (Exception e) {
                                    reading = false;
                                }
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("NEXT_TURN", "nextUserID", "listAction", "minRaiseMoney", "timeOut", Integer.valueOf(nextUserId), actions, Long.valueOf(minRaiseMoney), Byte.valueOf(timeOut)));
                            this.getGame().onActionTurn(nextUserId, actions, minRaiseMoney, timeOut);
                            break;
                        }
                        case 38: {
                            message.readByte();
                            message.readByte();
                            Array<Byte> myCards = new Array<Byte>();

                            // Exactly two card bytes are read; a shorter message throws to the
                            // outer catch, and onDealStart is not called.
                            for(int i = 0; i < 2; ++i) {
                                myCards.add(Byte.valueOf(message.readByte()));
                            }

                            // The current screen is made the active game screen before the cards
                            // are delivered, unless it already is.
                            if(GameController.game.getCurrentScreen() != GameController.currentScreen) {
                                GameController.game.setScreen(GameController.currentScreen);
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("PRE_FLOP", "myCards", myCards));
                            this.getGame().onDealStart(myCards);
                            break;
                        }
                        case 39: {
                            message.readByte();
                            message.readByte();
                            int money = message.readInt();
                            long userMoney = 0L;
                            // A message that ends after money leaves userMoney at 0, so
                            // updateBlinds receives money and 0.
                            try {
                                userMoney = message.readLong();
                            } catch (Exception e) {
                                // the user's money is optional
                            }
                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("SET_MONEY", "money", "moneyUser", Integer.valueOf(money), Long.valueOf(userMoney)));
                            this.getGame().updateBlinds(money, userMoney);
                            break;
                        }
                        case 41: {
                            message.readByte();
                            message.readByte();
                            int min = message.readInt();
                            int max = message.readInt();
                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("BET_MONEY_INFO", "min", "max", Integer.valueOf(min), Integer.valueOf(max)));
                            this.getGame().showBetRangeDialog(min, max);
                            break;
                        }
                        case 43: {
                            // Unlike the other entry lists, no leading bytes are skipped before
                            // the entries.
                            int index = 0;
                            int[] userIds = new int[5];
                            TextUtils2.fillInts(userIds, -1);
                            byte[] cardIds = new byte[5];
                            TextUtils2.fillBytes(cardIds, (byte)-1);
                            boolean reading = true;

                            // entries run to the end of the message
                            while(reading) {
                                try {
                                    userIds[index] = message.readInt();
                                    cardIds[index] = message.readByte();
                                    ++index;
                                } catch (Exception e) {
                                    reading = false;
                                }
                            }

                            AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("SHOW_ONE_CARD", "arrUserID", "arrCardID", userIds, cardIds));
                            this.getGame().updateBoardCards(userIds, cardIds);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 261: {
                    // No zone or table bytes come before this field, and no id check is made.
                    byte timeLeft = message.readByte();
                    this.getGame().onBetTimeLeft(timeLeft);
                    break;
                }
                case 1902: {
                    int userId = message.readInt();
                    int ownerId = message.readInt();
                    AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("PLAYER_TO_VIEWER", "userID", "ownerID", Integer.valueOf(userId), Integer.valueOf(ownerId)));
                    this.getGame().removePlayerSeat(userId, ownerId);
                    break;
                }
                case 2200: {
                    // These defaults stay when isPlaying is false: an empty description, user -1,
                    // zero raise, null cards and actions, no selection and zero move time.
                    String handDesc = "";
                    int currentUserId = -1;
                    int minRaise = 0;
                    long sumPot = 0L;
                    Array<Byte> holdCards = null;
                    int[] actions = null;
                    boolean isSelect = false;
                    byte moveTime = 0;
                    // interval, returnerStatus and isPlaying are always read first; everything up
                    // to isSelect is present only while a hand is in play.
                    byte interval = message.readByte();
                    boolean returnerStatus = message.readBoolean();
                    boolean isPlaying = message.readBoolean();
                    if(isPlaying) {
                        byte cardCount = message.readByte();
                        holdCards = new Array<Byte>();

                        for(int i = 0; i < cardCount; ++i) {
                            holdCards.add(Byte.valueOf(message.readByte()));
                        }

                        // The skipped byte and the hand description appear only when
                        // returnerStatus is false.
                        if(!returnerStatus) {
                            message.readByte();
                            handDesc = message.readUTF();
                        }

                        currentUserId = message.readInt();
                        minRaise = message.readInt();
                        byte actionCount = message.readByte();
                        // actionCount sizes the array exactly, so the loop overwrites the -1 fill
                        // whenever all reads succeed.
                        actions = new int[actionCount];
                        TextUtils2.fillInts(actions, -1);

                        for(int i = 0; i < actionCount; ++i) {
                            actions[i] = message.readByte();
                        }

                        moveTime = message.readByte();
                        isSelect = message.readBoolean();
                    }

                    // The seat list follows in every case, either after the in-play block or
                    // directly after isPlaying.
                    byte playerCount = message.readByte();
                    Array<SeatInfo> players = new Array<SeatInfo>();

                    for(int i = 0; i < playerCount; ++i) {
                        int userId = message.readInt();
                        // An entry with user id -1 is a single int with no further fields. No seat
                        // is added for it, though playerCount still counts it.
                        if(userId != -1) {
                            SeatInfo seat = new SeatInfo();
                            seat.seat = userId;
                            seat.chips = message.readInt();
                            // The third int of each seat is not stored on the seat but added to
                            // sumPot. For example, seats with 100 and 250 give sumPot 350.
                            sumPot += (long)message.readInt();
                            seat.folded = message.readBoolean();
                            seat.displayName = message.readUTF();
                            byte cardCount = message.readByte();
                            seat.cards.clear();

                            for(int j = 0; j < cardCount; ++j) {
                                seat.cards.add(Byte.valueOf(message.readByte()));
                            }

                            players.add(seat);
                        }
                    }

                    AppLog.info("PokerHKMsgHandler", TextUtils2.describeFields("RETURN_GAME", "isSelect", "returner_status", "poker_hand_desc", "list_action", "hold_card_id", "minRaise", "sumPot", "players", "curr_move_time", "isPlaying", "curr_user_id_move", "interval", Boolean.valueOf(isSelect), Boolean.valueOf(returnerStatus), handDesc, actions, holdCards, Integer.valueOf(minRaise), Long.valueOf(sumPot), players, Byte.valueOf(moveTime), Boolean.valueOf(isPlaying), Integer.valueOf(currentUserId), Byte.valueOf(interval)));
                    this.getGame().restoreTableState(isSelect, returnerStatus, handDesc, actions, holdCards, minRaise, sumPot, players, moveTime, isPlaying, currentUserId, interval);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so onMessage returns normally, and screen
            // calls after the failing read are skipped.
            e.printStackTrace();
        }

    }

    /**
     * If the current screen is not a PokerHkScreen, the cast throws ClassCastException; if it is
     * null, the following method call throws instead. Both are caught and printed in onMessage.
     */
    private PokerHkScreen getGame() {
        return (PokerHkScreen)GameController.currentScreen;
    }
}
