/*
 * Shows the end-of-round results on a BinhScreen from a list of PokerHandState entries. It moves
 * the card actors of every visible hand onto the result layer and removes the board layer. It then
 * scans the results and sets a loser flag when another seat's hand reports isFoul. A second pass
 * picks a badge for each result from its kind and total, builds a status line, and pushes bonus
 * and money updates to the screen. It ends by showing a speech bubble and a chat entry when the
 * screen's statusText is non-empty, and marks resultShown.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.chat.ChatData;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.FramedTable;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class BinhResultAction implements ActionCallback {
    final BinhScreen screen;
    /**
     * A raw Array; each element is cast to PokerHandState when read.
     */
    final Array results;

    BinhResultAction(BinhScreen screen, Array results) {
        this.screen = screen;
        this.results = results;
    }

    @Override
    public void actionPerformed(Object messageObject) {

        screen.addLayer(screen.resultLayer);
        // Skips empty seats (seat -1), the local player's seat and hands whose cards are null. The
        // local player's cards are moved separately below.
        for (int i = screen.playerList.size - 1; i >= 0; i--) {
            if (screen.playerList.get(i).seat != -1 && screen.playerList.get(i).seat != screen.myPlayerInfo.seat && ((CardHand) screen.playerList.get(i)).cards != null) {
                for (int j = 0; j < ((CardHand) screen.playerList.get(i)).cards.size; j++) {
                    Card c = ((CardHand) screen.playerList.get(i)).cards.get(j);
                    screen.resultLayer.addActor(c);

                }
            }
        }

        for (Card c : screen.getMyPlayer().cards) {
            screen.resultLayer.addActor(c);
        }

        if (screen.boardLayer != null && screen.boardLayer.getParent() != null) {
            screen.boardLayer.remove();
        }
        // The pending actor is reattached to the table layer once, and the field is cleared so it
        // is not added again.
        if (screen.pendingActor != null) {
            screen.tableLayer.addActor(screen.pendingActor);
            screen.pendingActor = null;
        }

        screen.showStartButton();

        boolean loser = false;

        // Only other seats are checked, and the first foul ends the scan, so loser is true when at
        // least one opponent fouled.
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            PokerHandState r = (PokerHandState) iterator.next();
            if (r.seat != GameController.currentUser.seat) {
                if (r.isFoul()) {
                    loser = true;
                    break;
                }
            }
        }

        String statusText = "";
        // statusText is declared outside the loop, so a branch that does not assign it keeps the
        // text from the previous result.
        for (int index = 0; index < results.size; index++) {
            PokerHandState state = (PokerHandState) results.get(index);
            // Branch choice: kind >= 0 gives MAU_BINH. Otherwise total > 0 gives THANG, total 0
            // gives HOA, kind -2 gives LUNG, and any other negative total gives THUA. Example:
            // kind -1 and total -3 select THUA, with "-3" on the badge and "3" in the status text.
            if (state.kind >= 0) {
                if (screen.getSeatIndex(state.seat) >= 0) {
                    CardHand player1 = (CardHand) screen.getPlayerById(state.seat);
                    float padding = ScreenMetrics.margin;
                    // rect0 spans cards 8 to 7 and rect1 spans cards 0 to 2, each grown by padding
                    // on every side, so the hand needs at least nine cards. Example: card 8 at x
                    // 100, card 7's right edge at 300 and padding 5 give x 95 and width 210.
                    Rectangle rect0 = new Rectangle(player1.cards.get(8).getX() - padding, player1.cards.get(8).getY() - padding, player1.cards.get(7).getRight() - player1.cards.get(8).getX() + padding * 2,
                            player1.cards.get(7).getTop() - player1.cards.get(8).getY() + padding * 2);
                    Rectangle rect1 = new Rectangle(player1.cards.get(0).getX() - padding, player1.cards.get(0).getY() - padding, player1.cards.get(2).getRight() - player1.cards.get(0).getX() + padding * 2,
                            player1.cards.get(0).getHeight() + padding * 2);
                    screen.drawHighlightBoxes(player1.cards.get(0).getParent(), player1.cards.get(0), GameController.game.assets.highlightFrame, rect0, rect1);
                    // Adds a plus sign only for positive totals; negative totals already carry
                    // their minus sign.
                    String arrangedText = state.total > 0 ? "+" : "";
                    screen.opponentBoards.get(screen.getSeatIndex(state.seat)).showResult((CardHand) screen.getPlayerById(state.seat), ResultBadge.ResultType.MAU_BINH,
                            MessageText.getText(1089).toUpperCase(), arrangedText + state.total + " " + MessageText.getText(604).toUpperCase(), 0);
                }
            } else if (state.total > 0) {
                if (screen.getSeatIndex(state.seat) >= 0) {
                    screen.opponentBoards.get(screen.getSeatIndex(state.seat)).showResult((CardHand) screen.getPlayerById(state.seat), ResultBadge.ResultType.THANG,
                            MessageText.getText(396).toUpperCase(), "+" + state.total + " " + MessageText.getText(604).toUpperCase(), 0);
                    statusText = MessageText.getText(396) + " " + state.total + " " + MessageText.getText(604);

                }
            } else if (state.total == 0) {
                if (screen.getSeatIndex(state.seat) >= 0) {
                    screen.opponentBoards.get(screen.getSeatIndex(state.seat)).showResult((CardHand) screen.getPlayerById(state.seat), ResultBadge.ResultType.HOA,
                            MessageText.getText(93).toUpperCase(), "+0 " + MessageText.getText(604).toUpperCase(), 0);
                }
                // Set even when the seat is not found, unlike the THANG branch.
                statusText = MessageText.getText(93);
            } else {
                if (state.kind == -2) {
                    if (screen.getSeatIndex(state.seat) >= 0) {
                        screen.opponentBoards.get(screen.getSeatIndex(state.seat)).showResult((CardHand) screen.getPlayerById(state.seat), ResultBadge.ResultType.LUNG,
                                MessageText.getText(625).toUpperCase(), state.total + " " + MessageText.getText(604).toUpperCase(), 0);
                    }
                } else {
                    if (screen.getSeatIndex(state.seat) >= 0) {
                        screen.opponentBoards.get(screen.getSeatIndex(state.seat)).showResult((CardHand) screen.getPlayerById(state.seat), ResultBadge.ResultType.THUA,
                                MessageText.getText(193).toUpperCase(), state.total + " " + MessageText.getText(604).toUpperCase(), 0);
                    }
                }
                // Negates total so that the loss is shown as a positive amount.
                statusText = MessageText.getText(193) + " " + -state.total + " " + MessageText.getText(604);
            }

            // Applies only to the local seat when an opponent fouled. The status gets a prefix and
            // the badge is replaced: LUNG for totals at or below zero, THANG otherwise.
            if (loser && state.seat == screen.myPlayerInfo.seat) {
                statusText = MessageText.getText(355) + "! " + statusText;

                if (screen.getSeatIndex(state.seat) >= 0) {
                    if (state.total <= 0) {
                        screen.opponentBoards.get(screen.getSeatIndex(state.seat)).showResult((CardHand) screen.getPlayerById(state.seat), ResultBadge.ResultType.LUNG,
                                MessageText.getText(193).toUpperCase() + " " + MessageText.getText(355).toUpperCase(),
                                ((state.total > 0) ? "+" : "") + state.total + " " + MessageText.getText(604).toUpperCase(), 0);
                    } else {
                        screen.opponentBoards.get(screen.getSeatIndex(state.seat)).showResult((CardHand) screen.getPlayerById(state.seat), ResultBadge.ResultType.THANG,
                                MessageText.getText(396).toUpperCase(),
                                "+" + state.total + " " + MessageText.getText(604).toUpperCase(), 0);
                    }
                }
            }

            // The local statusText is passed here for each result. The bubble below reads the
            // screen's own statusText field instead.
            screen.onBonusMoney(state.seat, state.score, statusText);
            for (int i = 0; i < screen.userList.size(); i++) {
                if (state.seat == screen.userList.get(i).seat) {
                    // A moneyType of 2 shows the ruby balance; any other value shows the regular
                    // money.
                    if (screen.moneyType == 2) {
                        screen.setPlayerMoney(screen.userList.get(i).seat, screen.userList.get(i).getRuby());
                    } else {
                        screen.setPlayerMoney(screen.userList.get(i).seat, screen.userList.get(i).getMoney());
                    }
                }
            }
        }

        screen.syncBetSlider();

        AppLog.info("BinhScreen", "textSapHam " + screen.statusText);
        // The bubble and the chat entry use the same converted text and the local player's seat,
        // rank and name.
        if (!screen.statusText.equalsIgnoreCase("")) {
            FramedTable textSapHam = screen.showSpeechBubble(screen.myPlayerInfo.seat, BinhScreen.toDisplayText(screen, screen.statusText), true);
            screen.addActor(textSapHam);

            ChatData chatData = new ChatData();
            chatData.avatarId = screen.myPlayerInfo.rank;
            chatData.type = ChatData.ChatType.System;
            chatData.message = BinhScreen.toDisplayText(screen, screen.statusText);
            chatData.name = screen.myPlayerInfo.name;
            chatData.userId = screen.myPlayerInfo.seat;
            screen.chatPanel.showChat(chatData);
        }

        // Set last, after every badge and money update.
        screen.resultShown = true;

    }
}
