/*
 * Ends a deal by moving the player's own three cards to their seat positions, letting queued
 * screen actions run, and deciding whether the deal button stays visible; it completes in one act
 * call.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;

class DealCardsAction extends Action {

    final DealCallback parent;

    DealCardsAction(DealCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean act(float delta) {

        // This is the same height CardMoveAction uses, truncated to an int.
        int yPos = (int)(parent.screen.bottomControlBar.getTop() - parent.screen.scoreLabels[0].getHeight() + ScreenMetrics.margin / 2);

        for (int n = 0; n < 3; n++) {
            int actorIndex = n * BaiCaoScreen.seatCount + parent.screen.ownSeatIndex;

            this.parent.screen.cardActors[actorIndex].addAction(Actions.parallel(Actions.sizeTo(BaiCaoScreen.cardWidthScaled, BaiCaoScreen.cardHeightScaled, 0.04f)));
            this.parent.screen.cardActors[actorIndex].addAction(Actions.moveTo(BaiCaoScreen.cardPositions[this.parent.screen.ownSeatIndex][n].x, BaiCaoScreen.cardPositions[this.parent.screen.ownSeatIndex][n].y, 0.04f));
            // setY takes effect immediately, while the resize and the move are added as 0.04
            // second animations on the same actor.
            this.parent.screen.cardActors[actorIndex].setY(yPos);
        }
        // The order matches FinishDealAction: the dealing flag is cleared first, then queued
        // actions run.
        this.parent.screen.dealing = false;
        this.parent.screen.runQueuedActions();

        int cardCount = 0;
        // Counts the player's cards from the first until one has a negative cardIndex; for
        // example, cards 0 and 1 known and card 2 unknown give 2, so the button is shown with text
        // 647.
        while (cardCount < 3 && this.parent.screen.cardActors[cardCount * BaiCaoScreen.seatCount + this.parent.screen.ownSeatIndex].cardIndex >= 0) {
            ++cardCount;
        }
        if (cardCount >= 3) {
            this.parent.screen.dealButton.setVisible(false);
        } else {

            this.parent.screen.dealButton.setText(MessageText.getText(647));
            this.parent.screen.dealButton.setVisible(true);
        }

        return true;
    }
}
