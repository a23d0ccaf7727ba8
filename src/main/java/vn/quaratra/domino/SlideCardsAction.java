/*
 * When run, gives each tile from startIndex to the end of the list an animation that waits,
 * through Actions.after, for the tile's current actions to finish. The tile then rotates to 0,
 * moves to the target point and resizes to the target size over 0.2 s, and is removed from its
 * parent. The action finishes at once while the tiles animate on their own.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

class SlideCardsAction extends Action {
    final DominoScreen screen;
    final int startIndex;
    final Array cards;
    final float targetX;
    final float targetY;
    final float targetWidth;
    final float targetHeight;

    SlideCardsAction(DominoScreen screen, int startIndex, Array cards, float targetX, float targetY, float targetWidth, float targetHeight) {
        super();
        this.screen = screen;
        this.startIndex = startIndex;
        this.cards = cards;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public boolean act(float delta) {
        // A startIndex at or past the list size queues nothing; every element is treated as a
        // Domino.
        for (int i = startIndex; i < cards.size; i++) {
            ((Domino) cards.get(i)).addAction(Actions.after(Actions.sequence(Actions.parallel(
                Actions.rotateTo(0f, 0.2f),
                Actions.moveTo(targetX, targetY, 0.2f),
                Actions.sizeTo(targetWidth, targetHeight, 0.2f)
            ), Actions.removeActor())));
        }
        return true;
    }
}
