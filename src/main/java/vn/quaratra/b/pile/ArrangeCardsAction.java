/*
 * Ends a round from the given seat's perspective. It plays a sound, reports a win if that seat is
 * the local player's and a loss otherwise, then sets the table's ended and waiting flags and
 * clears the local hand and the seat's cards. For each listed id that passes the seat lookups, it
 * dims the discard row and selects the seat's own card in the upper row of flyCards.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.services.SoundManager;

class ArrangeCardsAction extends Action {
    private final CatteScreen table;
    private final int seat;
    private final int[] cardIds;

    ArrangeCardsAction(CatteScreen table, int seat, int[] cardIds) {
        this.table = table;
        this.seat = seat;
        this.cardIds = cardIds;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.VOTAY);

        if (this.seat == this.table.myPlayerInfo.seat)
            this.table.onWin();
        else
            this.table.onLose();

        this.table.ended = true;
        this.table.canAct = true;
        this.table.isBuzzEnabled = false;
        this.table.isGameRunning = true;
        this.table.waiting = true;

        this.table.clearHand(false);

        this.table.refreshActionButton();
        this.table.clearSeatCards(this.seat);

        for (int i = 0; i < this.cardIds.length; i++) {
            // The body runs only when both getSeatIndex lookups return a non-negative index. It
            // repeats the same highlighting once per matching id, because i is used only in this
            // check.
            if (this.table.getSeatIndex(cardIds[i]) > -1 && this.table.getSeatIndex(this.seat) > -1) {

                Card rightCard = this.table.flyCards[this.table.getSeatIndex(this.seat)];
                // flyCards holds one row per seat, with the second row offset by
                // seatPlayerIndexes.length. With 4 seats and seat index 2, rightCard is
                // flyCards[2] and leftCard is flyCards[6]. leftCard is always in the row dimmed
                // just below.
                Card leftCard = this.table.flyCards[this.table.getSeatIndex(this.seat) + this.table.seatPlayerIndexes.length];

                for (int j = 0; j < this.table.seatPlayerIndexes.length; j++) {
                    Card discardCard = this.table.flyCards[this.table.seatPlayerIndexes.length + j];
                    discardCard.setSelected(false);
                    discardCard.setColor(CatteScreen.dimColor);
                }

                leftCard.setSelected(false);
                rightCard.setSelected(true);
            }
        }

        return true;
    }
}
