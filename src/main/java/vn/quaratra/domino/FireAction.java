/*
 * Holds a received fire move until the board is idle, then applies it once.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

import iwin.vn.json.message.domino.FireObject;

class FireAction extends Action {
    final DominoScreen board;
    final FireObject fireObject;

    FireAction(DominoScreen dominoBoard, FireObject fireObject) {
        this.board = dominoBoard;
        this.fireObject = fireObject;
    }

    @Override
    public boolean act(float delta) {
        // Returning false keeps the action running, so it is retried every frame while playing is
        // set.
        if (board.playing) {
            return false;
        } else {
            board.onFire(fireObject);
        }
        return true;
    }
}
