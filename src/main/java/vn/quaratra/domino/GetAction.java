/*
 * Applies a server get result by highlighting what the hand may play and moving the turn to the
 * given seat.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

import iwin.vn.json.message.domino.GameState;
import iwin.vn.json.message.domino.GetObject;

import java.util.ArrayList;

class GetAction extends Action {
    final DominoScreen board;
    final GetObject getObject;

    GetAction(DominoScreen dominoBoard, GetObject getObject) {
        this.board = dominoBoard;
        this.getObject = getObject;
    }

    @Override
    public boolean act(float delta) {
        ArrayList<Integer> canFireIds = new ArrayList<Integer>();
        // In the waiting-get state the list stays empty, so no card is offered; otherwise only
        // getObject.cardId is offered.
        if (getObject.gameState != GameState.STATE_WAITING_GET) {
            canFireIds.add(getObject.cardId);
        }
        board.handView.highlightMatching(canFireIds);
        board.setCurrentSeat(getObject.who, getObject.gameState);
        return true;
    }
}
