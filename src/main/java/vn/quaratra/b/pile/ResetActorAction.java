/*
 * Returns a card to its default state: no rotation, standard card size, unit scale, full opacity
 * and face up. Afterwards it detaches the card from its parent, and finishes in one frame.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;

class ResetActorAction extends Action {
    private final CatteScreen table;
    private final Card card;

    ResetActorAction(CatteScreen table, Card card) {
        this.table = table;
        this.card = card;
    }

    @Override
    public boolean act(float delta) {
        // Clearing actions first keeps queued actions from moving or fading the card again after
        // these values are set.
        this.card.clearActions();
        this.card.setRotation(0f);
        this.card.setSize(CatteScreen.cardWidth, CatteScreen.cardHeight);
        this.card.setScale(1f);
        this.card.getColor().a = 1f;
        this.card.setFaceUp(true);
        this.card.remove();
        return true;
    }
}
