/*
 * Routes incoming chess messages by command number to the current ChessScreen, reading each
 * payload field in the order the message carries it. Simple commands go straight to a screen
 * method. The on* methods first compare zone and table with the screen's and drop events for
 * another table. Command 522 builds a list of two results, and 2200 rebuilds a whole board for
 * restoreGame. An exception thrown while reading or handling is caught and logged, which ends the
 * handling of that message only.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.GameResult;
import vn.quaratra.screens.MessageText;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;

public class CoVuaMessageHandler implements MessageHandler {
    /**
     * Casts the global current screen, so every handler expects a ChessScreen. Any other screen
     * type makes the cast throw, and onMessage catches and logs that.
     */
    public static ChessScreen getScreen() {
        return (ChessScreen) GameController.currentScreen;
    }

    @Override
    public void onMessage(Message msg) {
        try {
            switch (msg.command) {
                case 19:
                    onTimeUpdate(msg.readByte(), msg.readByte(), msg.readInt());
                    return;
                case 20: {
                    byte zoneId = msg.readByte();
                    byte tableId = msg.readByte();
                    int localSide = msg.readInt();
                    int turn = msg.readInt();
                    int firstStart = msg.readInt();
                    // Arguments are passed out of read order: tableId goes in the zoneId slot, and
                    // turn comes before localSide. onStartGame compares its parameters crosswise,
                    // so the screen's zoneId is still matched against the first byte. Change both
                    // places together.
                    onStartGame(tableId, zoneId, turn, localSide, firstStart, msg.readInt());
                    return;
                }
                case 21: {
                    getScreen().syncBetSlider();
                    int side = msg.readInt();
                    byte fromRow = msg.readByte();
                    byte fromCol = msg.readByte();
                    int clockSide = msg.readInt();
                    int clockTime = msg.readInt();
                    byte p = msg.readByte();
                    // The move-type byte chooses extra handling before the move is queued. 8 and 9
                    // call castle with 1 and 2, any other nonzero value goes to setMoveType, and 0
                    // adds nothing.
                    if (p == 8) {
                        getScreen().castle((byte) 1);
                    } else if (p == 9) {
                        getScreen().castle((byte) 2);
                    } else if (p != 0) {
                        getScreen().setMoveType(p);
                    }
                    onMove(side, fromRow, fromCol, clockSide, clockTime);
                    return;
                }
                case 23:
                    onTimeout(msg.readByte(), msg.readByte(), msg.readInt());
                    return;
                case 24:
                    onTurnEnd(msg.readByte(), msg.readByte());
                    return;
                case 25:
                    onResign(msg.readByte(), msg.readByte());
                    return;
                case 26:
                    onShowMessage(msg.readByte(), msg.readByte());
                    return;
                case 27:
                    onLeave(msg.readByte(), msg.readByte(), msg.readInt());
                    return;
                case 62:
                    getScreen().setPendingDraw(msg.readByte());
                    return;
                case 91:
                    // The first byte is read only to move past it; the int after it goes to
                    // showPromotionPanel.
                    msg.readByte();
                    getScreen().showPromotionPanel(msg.readInt());
                    return;
                case 261:
                    getScreen().onTimeLeftReceived(msg.readByte());
                    return;
                case 522:
                    byte subCommand = msg.readByte();
                    switch (subCommand) {
                        case 40:
                            // The two results are read with their fields interleaved: type, slot,
                            // score and money for the first, the same four for the second, then
                            // both messages, both bets and both counts. The first result read sits
                            // at index 0.
                            Array<GameResult> results = new Array<>();
                            GameResult myResult = new GameResult();
                            myResult.type = msg.readByte();
                            myResult.slot = msg.readInt();
                            myResult.score = msg.readInt();
                            myResult.money = msg.readInt();
                            results.add(myResult);
                            GameResult opponentResult = new GameResult();
                            opponentResult.type = msg.readByte();
                            opponentResult.slot = msg.readInt();
                            opponentResult.score = msg.readInt();
                            opponentResult.money = msg.readInt();
                            myResult.message = msg.readUTF();
                            opponentResult.message = msg.readUTF();
                            myResult.bet = msg.readInt();
                            opponentResult.bet = msg.readInt();
                            myResult.count = msg.readInt();
                            opponentResult.count = msg.readInt();
                            results.add(opponentResult);
                            getScreen().onMatchResult(results);
                            return;
                        default:
                            // Other subcommands are ignored, and their bytes stay unread.
                            return;
                    }
                case 2200: {
                    byte[][] chessBoard = null;
                    int thirdValue = 0;
                    int fourthValue = 0;
                    // These are the defaults restoreGame receives if reading stops early. For
                    // example, a failure before the first int leaves all sides at -1 and both
                    // values at 0.
                    int firstSide = -1;
                    int currentSide = -1;
                    int firstListSide = -1;
                    try {
                        chessBoard = new byte[8][8];
                        for (int row = 0; row < 8; row++) {
                            for (int col = 0; col < 8; col++) {
                                chessBoard[row][col] = (byte) 0;
                            }
                        }
                        firstSide = msg.readInt();
                        currentSide = msg.readInt();
                        thirdValue = msg.readInt();
                        fourthValue = msg.readInt();
                        firstListSide = msg.readInt();
                        int firstClock = msg.readInt();
                        byte firstCount = msg.readByte();
                        // The first list's clock sets the second clock, and the second list's
                        // clock sets the first clock.
                        getScreen().setSecondClock(firstClock);
                        for (int k = 0; k < firstCount; k++) {
                            byte cell = msg.readByte();
                            byte type = msg.readByte();
                            // the cell code holds the column in the tens and the row in the units
                            int row = cell % 10;
                            int col = (cell - row) / 10;
                            byte piece;
                            // Piece codes add 10 to the type for firstSide's pieces and 20 for the
                            // other side's, so type 3 becomes 13 or 23.
                            if (firstListSide == firstSide) {
                                piece = (byte) (type + 10);
                            } else {
                                piece = (byte) (type + 20);
                            }
                            // The square is mirrored by owner. When the list belongs to the local
                            // seat, firstSide's pieces flip vertically and the other side's flip
                            // horizontally; otherwise the two flips swap. Example: cell 43 (row 3,
                            // col 4) lands at [4][4] when flipped vertically and at [3][3] when
                            // flipped horizontally.
                            if (firstListSide == GameController.currentUser.seat) {
                                if (firstListSide == firstSide) {
                                    chessBoard[7 - row][col] = piece;
                                } else {
                                    chessBoard[row][7 - col] = piece;
                                }
                            } else if (firstListSide == firstSide) {
                                chessBoard[row][7 - col] = piece;
                            } else {
                                chessBoard[7 - row][col] = piece;
                            }
                        }
                        // The second list has the same layout, piece codes and mirroring, with
                        // each check made against secondListSide.
                        int secondListSide = msg.readInt();
                        int secondClock = msg.readInt();
                        byte secondCount = msg.readByte();
                        getScreen().setFirstClock(secondClock);
                        for (int k = 0; k < secondCount; k++) {
                            byte cell = msg.readByte();
                            byte type = msg.readByte();
                            int row = cell % 10;
                            int col = (cell - row) / 10;
                            byte piece;
                            if (secondListSide == firstSide) {
                                piece = (byte) (type + 10);
                            } else {
                                piece = (byte) (type + 20);
                            }
                            if (secondListSide == GameController.currentUser.seat) {
                                if (secondListSide == firstSide) {
                                    chessBoard[7 - row][col] = piece;
                                } else {
                                    chessBoard[row][7 - col] = piece;
                                }
                            } else if (secondListSide == firstSide) {
                                chessBoard[row][7 - col] = piece;
                            } else {
                                chessBoard[7 - row][col] = piece;
                            }
                        }
                    } catch (Exception e) {
                        // a cut-off message still restores what was read before the break
                    }
                    // restoreGame runs even when the reads above failed part way, and it gets the
                    // defaults for any field not yet read.
                    getScreen().restoreGame(thirdValue, fourthValue, currentSide, chessBoard, firstListSide, firstSide);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e3) {
            // Only the exception message is logged, and the rest of the message is left unread.
            Gdx.app.error("Co Vua Message Handler", e3.getMessage());
        }
    }

    public void onTimeUpdate(byte zoneId, byte tableId, int timeLeft) {
        // The countdown is set only for the screen's own zone and table.
        if (getScreen().zoneId == zoneId && getScreen().tableId == tableId) {
            getScreen().setCountdown(timeLeft);
        }
    }

    public void onStartGame(byte zoneId, byte tableId, int turn, int localSide, int timeSecond1, int timeSecond2) {
        // When the game is showing a different screen, GameController.currentScreen is shown
        // first.
        if (GameController.game.getCurrentScreen() != getScreen()) {
            GameController.game.setScreen(GameController.currentScreen);
        }
        // The comparison is crosswise to match the swapped arguments from command 20.
        if (getScreen().tableId == zoneId && getScreen().zoneId == tableId) {
            // timeSecond1 sets the second clock and timeSecond2 sets the first clock, the same
            // cross mapping as in the restore.
            getScreen().setSecondClock(timeSecond1);
            getScreen().setFirstClock(timeSecond2);
            getScreen().startMatch(turn, localSide);
        }
    }

    public void onMove(int side, byte fromRow, byte fromCol, int clockSide, int clockTime) {
        // The clock time goes to the first clock when clockSide is the local seat, and to the
        // second clock otherwise. The move is then passed to queueMove.
        if (GameController.currentUser.seat != clockSide) {
            getScreen().setSecondClock(clockTime);
        } else {
            getScreen().setFirstClock(clockTime);
        }
        getScreen().queueMove(side, fromRow, fromCol, clockSide);
    }

    public void onTurnEnd(byte zoneId, byte tableId) {
        if (getScreen().tableId == tableId && getScreen().zoneId == zoneId) {
            getScreen().offerResign();
        }
    }

    public void onResign(byte zoneId, byte tableId) {
        if (getScreen().tableId == tableId && getScreen().zoneId == zoneId) {
            // A resign, leave or timeout for this table all end the same way: startGame with null,
            // then showGameEnd.
            getScreen().startGame((String) null);
            getScreen().showGameEnd();
        }
    }

    public void onShowMessage(byte zoneId, byte tableId) {
        if (getScreen().tableId == tableId && getScreen().zoneId == zoneId) {
            // Shows MessageText entry 242 through sendBuzz.
            getScreen().sendBuzz(MessageText.getText(242));
        }
    }

    public void onLeave(byte zoneId, byte tableId, int time) {
        if (getScreen().tableId == tableId && getScreen().zoneId == zoneId) {
            getScreen().startGame((String) null);
            getScreen().showGameEnd();
        }
    }

    public void onTimeout(byte zoneId, byte tableId, int side) {
        if (getScreen().tableId == tableId && getScreen().zoneId == zoneId) {
            getScreen().startGame((String) null);
            getScreen().showGameEnd();
        }
    }
}
