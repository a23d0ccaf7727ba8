/*
 * Runs the screen's pendingStopAction once with zero delta if one is set, ignores its result, and
 * finishes at once.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

class PendingEffectAction extends Action {
    final DominoScreen screen;

    PendingEffectAction(DominoScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        if (screen.pendingStopAction != null) {
            screen.pendingStopAction.act(0f);
        }
        return true;
    }
}
