/*
 * A one-shot scene2d action that sends the player's three card indices to the server, hides the
 * deal button once all three are known, and lifts the given card actor to the score-label row.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.ScreenMetrics;

class CardMoveAction extends Action {

    final BaiCaoScreen screen;
    final Card actor;

    CardMoveAction(BaiCaoScreen screen, Card actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public boolean act(float delta) {
        byte[] tmp = new byte[3];
        // Card actors are laid out in three blocks of seatCount, with card n of a seat at n *
        // seatCount + seat; for example, seatCount 4 and own seat 1 read indices 1, 5 and 9.
        tmp[0] = screen.cardActors[screen.ownSeatIndex].cardIndex;
        tmp[1] = screen.cardActors[BaiCaoScreen.seatCount + screen.ownSeatIndex].cardIndex;
        tmp[2] = screen.cardActors[(2 * BaiCaoScreen.seatCount) + screen.ownSeatIndex].cardIndex;

        BoardCommands.sendCardArray(screen.zoneId, screen.tableId, tmp);

        int j = 0;
        for (j = 0; j < 3; j++) {
            if (screen.cardActors[screen.ownSeatIndex + j * BaiCaoScreen.seatCount].cardIndex < 0) {
                break;
            }
        }

        // The loop leaves j at 3 only when none of the player's own cards has a negative
        // cardIndex.
        if (j >= 3) {
            screen.dealButton.setVisible(false);
        }

        float y = screen.bottomControlBar.getTop() - screen.scoreLabels[0].getHeight() + ScreenMetrics.margin / 2;
        this.actor.setY(y);

        // Returning true ends the action after this single act call.
        return true;
    }
}
