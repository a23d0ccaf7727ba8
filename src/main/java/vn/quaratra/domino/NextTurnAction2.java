/*
 * Raises the screen's remaining-card count as each dealt tile lands. Earlier tiles add one each,
 * and the last tile sets the exact total of baseIndex plus the tile count, which fixes any drift.
 * For example, with baseIndex 5 and 3 tiles, indexes 0 and 1 add one each and index 2 sets the
 * count to 8.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

class NextTurnAction2 extends Action {
    final DominoScreen screen;
    final int index;
    final Array cards;
    final int baseIndex;

    NextTurnAction2(DominoScreen screen, int index, Array cards, int baseIndex) {
        super();
        this.screen = screen;
        this.index = index;
        this.cards = cards;
        this.baseIndex = baseIndex;
    }

    @Override
    public boolean act(float delta) {
        if (index == cards.size - 1) {
            screen.setRemainCards(baseIndex + cards.size);
        } else {
            screen.setRemainCards(screen.remainingCards + 1);
        }
        return true;
    }
}
