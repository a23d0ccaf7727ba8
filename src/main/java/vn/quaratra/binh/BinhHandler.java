/*
 * Decodes incoming game messages and forwards each one to the current screen. onMessage switches
 * on the message command, and command 47 carries a second byte that selects a sub-command. Each
 * branch reads its fields in wire order with the Message read calls, then calls one screen method.
 * Every read consumes bytes, so the read order in each branch must match the sender's layout
 * exactly. Most branches reach the screen through getBinhScreen, which re-reads
 * GameController.currentScreen on every call instead of keeping a reference.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class BinhHandler implements MessageHandler {

    /**
     * Casts afresh on each call, so it always returns the screen that is current at that moment.
     */
    public BinhScreen getBinhScreen() {
        return (BinhScreen) GameController.currentScreen;
    }

    @Override
    public void onMessage(Message message) {
        // Any exception, such as a message that is too short or a screen of another type, is logged
        // and ends handling. Screen calls made before the failure still take effect.
        try {
            // Commands not listed below fall to the default branch and are ignored.
            switch (message.command) {
                case 19: {
                    // The room and board ids act as a filter: the update is applied only when both
                    // match the screen's zoneId and tableId. The user id is read even when they
                    // don't match.
                    byte room_id1 = message.readByte();
                    byte board_id1 = message.readByte();
                    int user_id = message.readInt();
                    if (getBinhScreen().zoneId == room_id1 && getBinhScreen().tableId == board_id1) {
                        getBinhScreen().onUserUpdate(user_id);
                    }
                }
                break;
                case 47: {
                    // The sub-command is read as one byte and widened to int. Values not listed
                    // below are ignored.
                    int command = message.readByte();
                    switch (command) {
                        case 10: {
                            // The payload is two bytes, time then speed, passed in that order.
                            byte time = message.readByte();
                            byte speed = message.readByte();
                            getBinhScreen().onGameConfig(time, speed);
                        }
                        break;
                        case 15: {
                            // Two bytes, time then player count. The rel == -1 branch of command
                            // 2200 reads the same layout.
                            byte time = message.readByte();
                            byte playerCount = message.readByte();
                            getBinhScreen().onGameStart((int) time, (int) playerCount);
                        }
                        break;
                        case 20: {
                            // The payload is 17 bytes in all: zone, table, time, 13 card bytes and
                            // special. Unlike command 19, no zone or table filter is applied here;
                            // both values are handed to onDealCards.
                            byte zone = message.readByte();
                            byte table = message.readByte();
                            byte time = message.readByte();
                            // time comes before the 13 cards on the wire but is passed after
                            // them. special follows the cards.
                            byte[] cards = new byte[13];
                            for (int i = 0; i < 13; i++) {
                                byte card_value = message.readByte();
                                cards[i] = card_value;
                            }
                            byte special = message.readByte();
                            getBinhScreen().onDealCards(zone, table, cards, time, special);
                        }
                        break;
                        case 25: {
                            AppLog.info("BinhMsgHandler", "Auto binh. 1");
                            // Unlike sub-command 20, the 13 card bytes come with no zone, table or
                            // time prefix.
                            byte[] cards1 = new byte[13];
                            for (int i = 0; i < 13; i++) {
                                byte card_value = message.readByte();
                                cards1[i] = card_value;
                            }
                            AppLog.info("BinhMsgHandler", "Auto binh. 2");
                            getBinhScreen().onAutoArrange(cards1);
                        }
                        break;
                        case 30:
                            AppLog.info("BinhMsgHandler", "Da binh xong.");
                            // Only a four-byte user id follows the sub-command.
                            int userId = message.readInt();
                            getBinhScreen().onPlayerArranged(userId);

                            break;
                        case 40: {
                            Gdx.app.log(BinhHandler.class.getName(), "Received the results!!!!!!");
                            // The list always holds the summary entry first, then one entry per
                            // fully read player record, and is passed whole to onResults.
                            Array<PokerHandState> states = new Array<PokerHandState>();
                            PokerHandState resultMain = new PokerHandState();
                            // The summary entry is 13 bytes: seat, score and total as ints, then
                            // kind as one byte. It carries no cards, front, middle, back, phase or
                            // rank.
                            int id = message.readInt();

                            resultMain.seat = id;
                            resultMain.score = message.readInt();
                            resultMain.total = message.readInt();
                            resultMain.kind = message.readByte();
                            states.add(resultMain);

                            boolean ok = true;
                            // No record count is sent, so records are read until a read throws,
                            // which ends the loop. Each record is 32 bytes: three ints, 13 cards
                            // and seven single bytes. Example: with 70 bytes left after the
                            // summary, two records are added and the remaining 6 bytes make the
                            // third read throw. That partial record is dropped because add runs
                            // only after all of its reads succeed.
                            while (ok) {
                                try {
                                    PokerHandState state = new PokerHandState();
                                    int userId1 = message.readInt();
                                    state.seat = userId1;
                                    int score = message.readInt();
                                    state.score = score;
                                    int total = message.readInt();
                                    state.total = total;

                                    byte[] c = new byte[13];
                                    for (int i = 0; i < 13; i++) {
                                        byte card_value = message.readByte();
                                        c[i] = card_value;
                                    }
                                    state.data = c;

                                    byte type1 = message.readByte();
                                    state.kind = type1;
                                    byte messageF = message.readByte();
                                    state.front = messageF;
                                    byte k1k2 = message.readByte();
                                    state.middle = k1k2;
                                    byte k2k3 = message.readByte();
                                    state.back = k2k3;
                                    byte k3k4 = message.readByte();
                                    state.phase = k3k4;
                                    byte k3k5 = message.readByte();
                                    state.rank = k3k5;
                                    byte bonus = message.readByte();
                                    state.bonus = bonus;

                                    // The first entry accumulates the bonus of every player
                                    resultMain.bonus += state.bonus;
                                    states.add(state);
                                    AppLog.info("BinhMsg", "result");

                                } catch (Exception e) {
                                    ok = false;
                                }
                            }
                            // Runs even when no player record was read; the list then holds only
                            // the summary entry.
                            getBinhScreen().onResults(states);
                        }
                        break;
                        case 50:
                            // This sub-command carries no payload.
                            getBinhScreen().onAllArranged();
                            break;
                        case 51: {
                            // The first int is read and discarded. The next int goes to the static
                            // setTimeLeft before the 13 cards are read.
                            message.readInt();
                            byte[] cards1 = new byte[13];
                            BinhScreen.setTimeLeft(message.readInt());
                            AppLog.info("BinhMsgHandler", "Auto binh. 3");
                            for (int i = 0; i < 13; i++) {
                                byte card_value = message.readByte();
                                cards1[i] = card_value;
                            }

                            AppLog.info("BinhMsgHandler", "Auto binh. 4" + cards1);
                            // Ends at the same onAutoArrange call as sub-command 25.
                            getBinhScreen().onAutoArrange(cards1);
                        }
                        break;
                        case 52: {
                            // If readUTF fails, the exception is logged and the status text is set
                            // to the empty string.
                            String messageError = "";
                            try {
                                messageError = message.readUTF();
                            } catch (Exception e) {
                                AppLog.info("BinhMsgHandle", e.getMessage());
                            }
                            getBinhScreen().setStatusText(messageError);
                        }
                        break;
                        case 53: {
                            int useId = message.readInt();
                            long money = message.readLong();
                            // This default is kept when the message ends after the money field;
                            // the failed read is only logged.
                            int moneyType = 1;
                            try {
                                moneyType = message.readInt();
                            } catch (Exception e) {
                                AppLog.info("BinhMsgHandle", e.getMessage());
                            }
                            Gdx.app.log(" ", "userId =  " + useId + " money = " + money + " moneyType" + moneyType);
                            getBinhScreen().onMoneyUpdate(useId, money, moneyType);
                        }
                        break;
                        default:
                            break;
                    }
                }
                break;
                case 261: {
                    // The payload is a single status byte.
                    getBinhScreen().onBoardStatus(message.readByte());
                }
                break;
                case 262: {
                    byte room_id = message.readByte();
                    byte board_id = message.readByte();
                    int user_id = message.readInt();
                    boolean status = message.readBoolean();
                    // Goes through GameController.currentScreen without the BinhScreen cast. The
                    // status change applies only when room and board match, but the log line below
                    // runs either way.
                    if (GameController.currentScreen.zoneId == room_id && GameController.currentScreen.tableId == board_id) {
                        GameController.currentScreen.onPlayerStatusChanged(user_id, status);
                    }
                    AppLog.info("BinhMsgHandler: ", "room: " + (int) room_id + "board: " + (int) board_id + " useid" + user_id);
                }
                break;
                case 2200: {
                    byte rel = message.readByte();
                    // A rel of -1 marks a game start; any other value is passed through as the
                    // first argument of showPlayerCards.
                    if (rel == -1) {
                        // Java evaluates arguments left to right, so the first byte becomes the
                        // time and the second the player count, matching sub-command 15.
                        getBinhScreen().onGameStart((int) message.readByte(), (int) message.readByte());
                    } else {

                        // After rel the layout is 13 card bytes, then the locked, fold and rank
                        // bytes: 16 bytes in all.
                        byte[] cards3 = new byte[13];
                        for (int i = 0; i < 13; i++) {
                            byte card_value = message.readByte();
                            cards3[i] = card_value;
                        }

                        byte card_locked3 = message.readByte();
                        byte card_fold3 = message.readByte();
                        byte card_rank3 = message.readByte();

                        getBinhScreen().showPlayerCards(rel, cards3, card_locked3, card_fold3, card_rank3);
                    }
                    break;
                }
                default:
                    break;
            }

        } catch (Exception e) {
            AppLog.info("BinhMsgHandler", "Message " + message.command + " not handled: " + e);
        }
    }
}
