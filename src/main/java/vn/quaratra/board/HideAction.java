/*
 * One-shot action that hides the screen's fadeTarget; returning true ends the action after its
 * first act.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideAction extends Action {
    final FadeOutListener listener;

    HideAction(FadeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        this.listener.screen.fadeTarget.setVisible(false);
        return true;
    }
}
