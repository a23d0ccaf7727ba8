/*
 * Forwards a click on one card actor to the table's onCardClicked, so each card gets its own
 * listener bound to that card and table.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.avatar.Card;

class CardClickListener extends ClickListener {
    private final CatteScreen table;
    private final Card card;

    CardClickListener(CatteScreen table, Card card) {
        this.table = table;
        this.card = card;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.table.onCardClicked(this.card);
    }
}
