/*
 * Final step of a card animation. It turns the card face up and makes it touchable again, with one
 * extra effect chosen by stage.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaratra.avatar.Card;

class FinishCardAction extends Action {
    private final CatteScreen table;
    private final Card card;
    private final int stage;

    FinishCardAction(CatteScreen table, Card card, int stage) {
        this.table = table;
        this.card = card;
        this.stage = stage;
    }

    @Override
    public boolean act(float delta) {
        this.card.setFaceUp(true);

        // Stage 4 removes the table's highlight actor and stage 5 clears the dealt flag. Any other
        // stage only flips and enables the card.
        if (this.stage == 4)
            this.table.highlight.remove();
        else if (this.stage == 5)
            this.table.dealt = false;

        this.card.setTouchable(Touchable.enabled);
        return true;
    }
}
