/*
 * One-shot action that turns the target Card face up and completes immediately.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RaiseAction extends Action {
    final Card target;

    RaiseAction(final Card target) {
        this.target = target;
    }

    @Override
    public boolean act(final float n) {
        this.target.setFaceUp(true);
        return true;
    }
}
