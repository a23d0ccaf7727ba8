/*
 * One-shot action that returns a Card to scale 1 with no rotation and moves its origin to the
 * bottom centre of its width.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetScaleAction extends Action {
    final Card target;

    ResetScaleAction(Card target) {
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        this.target.setScale(1.0F);
        this.target.setRotation(0.0F);
        this.target.setOrigin(this.target.getWidth() / 2.0F, 0.0F);
        return true;
    }
}
