/*
 * Calls the screen's playCardAt(row, column) only when the action runs, so playing the tile can
 * follow earlier actions in a sequence. It finishes after one act.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

class PlayCardAction extends Action {
    final DominoScreen screen;
    final int row;
    final int column;

    PlayCardAction(DominoScreen screen, int row, int column) {
        super();
        this.screen = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public boolean act(float delta) {
        screen.playCardAt(row, column);
        return true;
    }
}
