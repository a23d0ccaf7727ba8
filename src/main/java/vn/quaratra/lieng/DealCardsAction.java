/*
 * A one-shot stage action that starts the dealing animation for the first seat's three card
 * sprites, sizing and moving each to its seat position over the given duration, then finishes at
 * once.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class DealCardsAction extends Action {
    final float duration;
    final LiengScreen screen;

    DealCardsAction(final LiengScreen screen, final float duration) {
        this.screen = screen;
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        int zoneIdToDraw = 0;
        int destinationX = (int) screen.bottomControlBar.getTop();
        for (int i = 0; i < 3; i++) {
            // Sprites are laid out card by card: card i of seat 0 is at index playerCount * i, so
            // with 6 players the three cards are 0, 6 and 12.
            int chipSpriteIndex = LiengScreen.playerCount * i + 0;
            screen.chipSprites[chipSpriteIndex].addAction(Actions.parallel(
                    Actions.sizeTo(LiengScreen.seatOffsetX, LiengScreen.seatWidth,
                            duration)));
            screen.chipSprites[chipSpriteIndex].addAction(Actions.moveTo(
                    screen.seatPositions[0][i].x,
                    (screen.seatPositions[0][i].y), duration));
            // The y is set before the queued move first runs, so the move starts from the top of
            // the bottom bar.
            screen.chipSprites[chipSpriteIndex].setY(destinationX);
        }
        for (int i = 0; i < 3; i++) {
            if (screen.chipSprites[LiengScreen.playerCount * i + 0].cardIndex >= 0) {
                zoneIdToDraw = i + 1;
            }
            else {
                break;
            }
        }
        return true;
    }
}
