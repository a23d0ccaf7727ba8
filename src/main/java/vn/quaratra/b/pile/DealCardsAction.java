/*
 * Reports a win or loss for the local player, then flies the dealt cards from the seat's pile to
 * that seat's centre. Each popped card is given its dealt value before it flies. The last flight
 * carries a DealCompleteAction that moves the whole batch into the seat slot.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.services.SoundManager;

class DealCardsAction extends Action {
    final CatteScreen table;
    private final int seat;
    private final byte[] cardValues;

    DealCardsAction(CatteScreen table, int seat, byte[] cardValues) {
        this.table = table;
        this.seat = seat;
        this.cardValues = cardValues;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.U);

        if (this.seat == this.table.myPlayerInfo.seat) {
            this.table.onWin();
        } else {
            this.table.onLose();
        }

        this.table.isBuzzEnabled = false;
        this.table.isGameRunning = true;

        this.table.refreshActionButton();
        this.table.clearHand(false);

        // This same Array instance goes to DealCompleteAction, so the callback sees every card the
        // loop adds rather than a copy.
        Array<Card> flyingCards = new Array<Card>(this.cardValues.length);
        int seatIndex = this.table.getSeatIndex(this.seat);
        PileState pile = (PileState) this.table.getPlayerById(this.seat);

        // If the seat has no index or no PileState, no cards are popped or flown and no completion
        // callback is created.
        if (seatIndex > -1 && pile != null) {
            DealCompleteAction callback = new DealCompleteAction(this, seatIndex, flyingCards);

            for (int i = 0; i < this.cardValues.length; i++) {
                // Cards come off the top of the seat's pile, so the pile must hold at least
                // cardValues.length cards.
                Card flyCard = pile.cards.pop();
                flyingCards.add(flyCard);
                flyCard.setCard(this.cardValues[i], flyCard.layout);

                // Only the last card carries the completion callback
                this.table.flyCard(true, seatIndex, flyCard, this.table.seatCenters[seatIndex], (i == this.cardValues.length - 1
                    ? callback : null));
            }
        }

        // Runs right after the flights are started, and also when the seat lookup failed above.
        this.table.clearSeatCards(this.seat);

        return true;
    }
}
