/*
 * Stops the screen's block banner when run, then finishes at once.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

class ReloadAction extends Action {
    final DominoScreen screen;

    ReloadAction(DominoScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        screen.blockBanner.stop();
        return true;
    }
}
