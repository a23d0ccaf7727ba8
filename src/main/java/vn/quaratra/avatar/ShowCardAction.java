/*
 * Turns the card face up in a single frame, between the squeeze and the widening that
 * CardFlipAction queues.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowCardAction extends Action {
    private final CardFlipAction parent;
    private final Card card;

    ShowCardAction(CardFlipAction parent, Card card) {
        this.parent = parent;
        this.card = card;
    }

    @Override
    public boolean act(float delta) {
        card.setFaceUp(true);

        return true;
    }
}
