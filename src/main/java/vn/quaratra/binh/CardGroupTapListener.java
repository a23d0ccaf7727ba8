/*
 * Listens for gestures on one card row. On a single tap it tries to place cards into that row and
 * refreshes the rows only when canPlaceInGroup reports success.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class CardGroupTapListener extends ActorGestureListener {
    final BinhScreen.CardRow seat;
    final BinhScreen screen;

    CardGroupTapListener(BinhScreen.CardRow seat, BinhScreen screen) {
        this.seat = seat;
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        Gdx.app.log("BinhScreen", "CardGroup - tap on " + this.seat.getName()
                + " count: " + count
                + " - button: " + button);
        // Ignores double taps and taps while the local hand is empty.
        if (screen.getMyPlayer().cards.size == 0 || count != 1) {
            return;
        }
        // When the arrow is shown, no cards are selected and a row other than topRow is tapped,
        // only an empty bottom or middle row is tried. In every other case the tapped row itself
        // is tried.
        if (screen.arrowImage.isVisible() && (this.seat == null || this.seat != screen.topRow) && (!(screen.getSelectedCards(screen.getMyPlayer().cards) != null && screen.getSelectedCards(screen.getMyPlayer().cards).size != 0))) {
            if (screen.bottomRow.cards.size == 0 && this.seat == screen.bottomRow) {
                if (BinhScreen.canPlaceInGroup(screen, screen.bottomRow)) {
                    screen.refreshCardRows();
                }
            } else if (screen.middleRow.cards.size == 0 && this.seat == screen.middleRow) {
                if (BinhScreen.canPlaceInGroup(screen, screen.middleRow)) {
                    screen.refreshCardRows();
                }
            }
        } else if (BinhScreen.canPlaceInGroup(screen, this.seat)) {
            screen.refreshCardRows();
        }
    }
}
