/*
 * Stops the screen's block banner when the action runs, then finishes at once.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

class RefreshBoardAction extends Action {
    final DominoScreen screen;

    RefreshBoardAction(DominoScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        screen.blockBanner.stop();
        return true;
    }
}
