/*
 * Gives the opening turn to the seat the start message names, in the waiting-fire state.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

import iwin.vn.json.message.domino.GameState;
import iwin.vn.json.message.domino.StartObject;

class MoveFirstAction extends Action {
    final DominoScreen board;
    final StartObject startObject;

    MoveFirstAction(DominoScreen board, StartObject startObject) {
        this.board = board;
        this.startObject = startObject;
    }

    @Override
    public boolean act(float delta) {
        // Clearing playing lets a queued FireAction stop waiting and apply its move.
        board.playing = false;
        board.setCurrentSeat(startObject.moveFirst, GameState.STATE_WAITING_FIRE);
        return true;
    }
}
