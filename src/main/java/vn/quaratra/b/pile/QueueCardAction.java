/*
 * Adds the actor this action runs on to the table's discard stack as a PlayedCard, unless that
 * card's cardIndex is negative.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;

class QueueCardAction extends Action {
    private final CatteScreen table;
    private final int cardIndex;

    QueueCardAction(CatteScreen table, int cardIndex) {
        this.table = table;
        this.cardIndex = cardIndex;
    }

    @Override
    public boolean act(float delta) {
        Card card = (Card) this.getActor();

        if (card.cardIndex > -1) {
            CatteScreen.PlayedCard flyCard = new CatteScreen.PlayedCard();
            flyCard.card = (Card) this.getActor();
            // The constructor's cardIndex is stored as the entry's seat, and later actions use it
            // to find the owner's slot.
            flyCard.seat = this.cardIndex;
            this.table.discardStack.add(flyCard);
        }
        return true;
    }
}
