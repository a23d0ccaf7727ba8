/*
 * One-shot action that calls setCard on its target with -1 and the target's own layout, finishing
 * after one frame.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RefreshLayerAction extends Action {
    final Card target;

    RefreshLayerAction(Card target) {
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        this.target.setCard((byte)-1, this.target.layout);
        return true;
    }
}
