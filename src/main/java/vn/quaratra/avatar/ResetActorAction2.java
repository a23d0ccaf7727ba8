/*
 * One-shot action that restores a Domino to unit scale and zero rotation, turns region drawing off
 * and moves its origin to the bottom center.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.domino.Domino;

final class ResetActorAction2 extends Action {
    final Domino target;

    ResetActorAction2(final Domino target) {
        this.target = target;
    }

    @Override
    public boolean act(final float n) {
        this.target.setScale(1.0f);
        this.target.setRotation(0.0f);
        this.target.setUseRegion(false);
        this.target.setOrigin(this.target.getWidth() / 2.0f, 0.0f);
        return true;
    }
}
