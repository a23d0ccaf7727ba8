/*
 * Callback that closes out a round on screen. It tears down the running round: closes any open
 * dialog, hides the turn controls, shows the start button and clears the turn player's seat. It
 * then runs the queued callbacks, settles a pending win or loss, and rebuilds the seat display
 * from the uids, cards and money it was built with.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.utils.Array;

import java.util.Arrays;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RoundEndListener implements ActionCallback {
    final XamScreen screen;
    /**
     * uids, cardData and totalMoneys are parallel; cardData and totalMoneys need at least
     * uids.length entries.
     */
    final int[] uids;
    final byte[][] cardData;
    final int[] totalMoneys;

    RoundEndListener(XamScreen tienLenScreen, int[] uids, byte[][] cardData, int[] totalMoneys) {
        this.screen = tienLenScreen;
        this.uids = uids;
        this.cardData = cardData;
        this.totalMoneys = totalMoneys;
    }

    @Override
    public void actionPerformed(Object object) {
        Array array;
        if (this.screen.dialog != null) {
            this.screen.dialog.clearActions();
            DialogUtil.closeDialog(this.screen.dialog);
            this.screen.showingDialog = false;
            this.screen.dialog = null;
        }
        GameController.vibrateShort();
        this.screen.hideFireButton();
        this.screen.hideAutoSelect();
        this.screen.hideSkipAndTimer();
        this.screen.hideSortButton();
        if (this.screen.turnMarker != null) {
            this.screen.turnMarker.setVisible(false);
        }
        if (this.screen.gameListener != null) {
            // A pending game listener is shown once as a bubble using its length, then dropped.
            this.screen.showBubble(this.screen.gameListener.length, MessageText.getText(120));
            this.screen.gameListener = null;
        }
        this.screen.awaitingResult = false;
        // isGameRunning is set before the queued callbacks run, so any of them that check it see
        // true.
        this.screen.isGameRunning = true;
        this.screen.showStartButton();
        this.screen.hideSortButton();
        AvatarView playerSlot = this.screen.getSeatByPlayerId(this.screen.currentTurnPlayer);
        if (playerSlot != null) {
            playerSlot.clearPlayer();
        }
        this.screen.roundEndCallback = null;

        // run the queued callbacks from last to first
        for(int i = this.screen.actionQueue.size - 1; i >= 0; --i) {
            (this.screen.actionQueue.get(i)).actionPerformed(null);
        }

        this.screen.rendering = false;
        // Settles a delta stored while isGameRunning was false: 300 resets it to 0 and calls
        // onWin, -300 calls onLose, 0 does nothing.
        if (this.screen.balanceDelta > 0) {
            this.screen.balanceDelta = 0;
            this.screen.onWin();
        } else if (this.screen.balanceDelta < 0) {
            this.screen.balanceDelta = 0;
            this.screen.onLose();
        }
        array = new Array();
        Array hands = new Array();
        int[] moneys = new int[this.uids.length];
        int n = 0;
        // uids with no hand on screen are dropped from all lists together, so each card entry
        // and money amount stays paired with its hand.
        while (n < this.uids.length) {
            CardHand cardHand = (CardHand) this.screen.getPlayerById(this.uids[n]);
            if (cardHand != null) {
                // hands.size is read before the add, so it names the next free slot; uids 7, 8, 9
                // with no hand for 8 put the moneys of 7 and 9 in slots 0 and 1, and copyOf trims
                // moneys to length 2.
                moneys[hands.size] = this.totalMoneys[n];
                hands.add(cardHand);
                array.add(this.cardData[n]);
            }

            ++n;
        }

        n = 0;
        while (n < hands.size) {
            // Old card actors are removed from the stage and each hand list emptied, so
            // showSeatCards starts from empty hands.
            if (((CardHand) hands.get(n)).cards != null && ((CardHand) hands.get(n)).cards.size != 0) {
                int k = 0;
                while (k < ((CardHand) hands.get(n)).cards.size) {
                    ((CardHand) hands.get(n)).cards.get(k).remove();
                    ++k;
                }

                ((CardHand) hands.get(n)).cards.clear();
            }

            ++n;
        }
        this.screen.showSeatCards(hands, Arrays.copyOf(moneys, hands.size), array);

        n = 0;
        // Turn icons and the turn marker are hidden last; the marker is also detached from its
        // parent.
        while (n < this.screen.turnIcons.length) {
            this.screen.turnIcons[n].setVisible(false);
            ++n;
        }

        if (this.screen.turnMarker != null) {
            this.screen.turnMarker.remove();
            this.screen.turnMarker.setVisible(false);
        }

    }
}
