/*
 * Completion step for DealCardsAction: it adds the batch of flown cards to the seat slot at the
 * stored index, reaching the table through the parent action.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

class DealCompleteAction extends Action {
    final DealCardsAction parent;
    final int index;
    final Array cards;

    DealCompleteAction(DealCardsAction parent, int index,
                       Array cards) {
        this.parent = parent;
        this.index = index;
        this.cards = cards;
    }

    @Override
    public boolean act(float delta) {
        this.parent.table.seatSlots[this.index].addCards(false, cards, true);
        return true;
    }
}
