/*
 * Deals tiles when the action runs, not when it is built, by passing them to the hand view's
 * addDominoes with the flag true and the follow-up action. This lets the deal be queued in an
 * action sequence, and it finishes after a single act.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

class DealCardsAction extends Action {
    final DominoScreen screen;
    final Array cards;
    final Action action;

    DealCardsAction(DominoScreen screen, Array cards, Action dealAction) {
        super();
        this.screen = screen;
        this.cards = cards;
        this.action = dealAction;
    }

    @Override
    public boolean act(float delta) {
        screen.handView.addDominoes(cards, true, action);
        return true;
    }
}
