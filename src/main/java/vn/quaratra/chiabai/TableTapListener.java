/*
 * Tap listener for the table: after the base gesture handling, a tap does something only while a
 * result is shown, and then it clears the current and pile cards, the top layer and the selection,
 * hides the wait label and resets lastCardType to -1.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class TableTapListener extends ActorGestureListener {
    final XamScreen screen;

    TableTapListener(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        if (this.screen.resultShown) {
            this.screen.clearCurrentCards(true);
            this.screen.clearPileViews();
            this.screen.topLayer.getChildren().clear();
            this.screen.resultShown = false;
            this.screen.hideWaitLabel();
            this.screen.lastCardType = -1;
            this.screen.selectedCards.clear();
        }
    }
}
