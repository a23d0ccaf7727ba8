/*
 * Moves the table's deck actor so it is centered on a card-sized box whose lower-left corner is
 * the given position, starts it playing, and finishes in the same frame.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.a.screen.ActorAligner;

class CenterEffectAction extends Action {
    private final CatteScreen table;
    private final Vector2 position;

    CenterEffectAction(CatteScreen table, Vector2 position) {
        this.table = table;
        this.position = position;
    }

    @Override
    public boolean act(float delta) {
        // If cardWidth were 80 and cardHeight 110, a position of (100, 50) would center the deck
        // at (140, 105).
        ActorAligner.centerOn(this.table.deck, this.position.x + CatteScreen.cardWidth / 2f,
            this.position.y + CatteScreen.cardHeight / 2f);
        this.table.deck.play();
        return true;
    }
}
