/*
 * Runs when a laid card's flight ends. It places the card in the given slot, then re-spreads the
 * local hand or resets the view for another seat. It then settles the top discard-stack entry:
 * with pendingAction set, the card goes to its owner's slot (or is tinted) and leaves the stack.
 * Otherwise the card only moves to the first discard target.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;
import vn.me.util.AppLog;

class LayCardAction extends Action {
    private final CatteScreen table;
    private final int seat;
    private final int slot;

    LayCardAction(CatteScreen table, int seat, int slot) {
        this.table = table;
        this.seat = seat;
        this.slot = slot;
    }

    @Override
    public boolean act(float delta) {
        this.table.flying = false;

        AppLog.info(this.table.getScreenName(), "Thiệp-Bài đã được đánh ra");

        Card card = (Card) this.getActor();

        if (this.seat == this.table.myPlayerInfo.seat)
            this.table.hideCard(card, true);

        // The first argument is true for other players' cards and false for the local player's.
        this.table.seatSlots[this.slot].addCard(this.seat != this.table.myPlayerInfo.seat, (Card) this.getActor(),
            true, this.slot);

        if (this.seat == this.table.myPlayerInfo.seat)
            this.table.spreadCards(true);
        else
            this.table.onReset();

        CatteScreen.PlayedCard lastResource = this.table.getTopDiscard();

        if (lastResource != null) {
            int seatIndex = this.table.getSeatIndex(lastResource.seat);

            if (this.table.pendingAction) {
                this.table.pendingAction = false;

                // A negative seat index means the owner has no slot, so the card is only tinted.
                // The fold button is disabled only when the card is slotted.
                if (seatIndex > -1) {
                    this.table.seatSlots[seatIndex].addCard(false, lastResource.card, true, seatIndex);
                    this.table.foldButton.setDisabled(true);
                } else {
                    this.table.tintCard(lastResource.card, true);
                }

                // The entry leaves the stack in both branches, and pendingAction was already
                // consumed above.
                this.table.discardStack.removeValue(lastResource, true);
            } else {
                this.table.moveCard(lastResource.card, this.table.discardTargets[0], true);
            }
        }

        return true;
    }
}
