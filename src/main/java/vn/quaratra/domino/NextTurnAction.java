/*
 * Passes the turn after a fire move, or ends turn handling when the server names no next seat.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

import iwin.vn.json.message.domino.FireObject;

class NextTurnAction extends Action {
    final DominoScreen board;
    final FireObject fireObject;

    NextTurnAction(DominoScreen dominoBoard, FireObject fireObject) {
        this.board = dominoBoard;
        this.fireObject = fireObject;
    }

    @Override
    public boolean act(float delta) {
        board.playing = false;
        // A missing or -1 next seat means no further turn, so controls are reset and the layout
        // refreshed.
        if (fireObject.nextTurn.next != null && fireObject.nextTurn.next.intValue() != -1) {
            // Only the local player's hand shows the playable cards; on anyone else's turn its
            // colours are reset.
            if (fireObject.nextTurn.next.intValue() == board.myPlayerInfo.seat) {
                board.handView.highlightMatching(fireObject.nextTurn.canFireIds);
            } else {
                board.handView.resetColors();
            }
            board.setCurrentSeat(fireObject.nextTurn.next, fireObject.nextTurn.gameState);
        } else {
            board.resetControls();
            board.refreshLayout();
        }
        return true;
    }
}
