/*
 * Handles the end of a played card's flight. It re-spreads the local hand or resets the view, then
 * moves the previous top discard into its owner's seat slot or tints it. With pendingAction set,
 * the played card goes into the given slot and the discard stack is emptied. Otherwise the card
 * moves to the first discard target and is pushed as a new stack entry.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;
import vn.me.util.AppLog;

class PlayCardAction extends Action {
    private final CatteScreen table;
    private final int seat;
    private final int slot;

    PlayCardAction(CatteScreen table, int seat, int slot) {
        this.table = table;
        this.seat = seat;
        this.slot = slot;
    }

    @Override
    public boolean act(float delta) {
        this.table.flying = false;

        AppLog.info(this.table.getScreenName(), "Đánh-Bài đã được đánh ra");

        if (this.seat == this.table.myPlayerInfo.seat)
            this.table.spreadCards(true);
        else
            this.table.onReset();

        CatteScreen.PlayedCard lastResource = this.table.getTopDiscard();
        if (lastResource != null) {
            int seatIndex = this.table.getSeatIndex(lastResource.seat);

            // hideCard is called only when the previous card belongs to the local player.
            if (lastResource.seat == this.table.myPlayerInfo.seat)
                this.table.hideCard(lastResource.card, true);

            if (seatIndex > -1)
                this.table.seatSlots[seatIndex].addCard(lastResource.seat != this.table.myPlayerInfo.seat,
                    lastResource.card, true, seatIndex);
            else
                this.table.tintCard(lastResource.card, true);
        }

        if (this.table.pendingAction) {
            this.table.pendingAction = false;
            // The pending path consumes the flag and empties the whole stack, so no entry refers
            // to a card already in a seat slot.
            this.table.seatSlots[this.slot].addCard(false, (Card) this.getActor(), true, this.slot);
            this.table.discardStack.clear();
        } else {
            if (lastResource != null)
                this.table.discardStack.removeValue(lastResource, true);

            this.table.moveCard((Card) this.getActor(), this.table.discardTargets[0], true);

            CatteScreen.PlayedCard currentResource = new CatteScreen.PlayedCard();
            currentResource.card = (Card) this.getActor();
            // Recording the seat lets a later PlayCardAction or LayCardAction route this card to
            // that seat's slot.
            currentResource.seat = this.seat;
            this.table.discardStack.add(currentResource);
        }

        return true;
    }
}
