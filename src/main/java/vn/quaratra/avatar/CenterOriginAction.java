/*
 * One-shot action that moves the Domino's scale and rotation origin to its center, using the size
 * it has when the action runs.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.domino.Domino;

final class CenterOriginAction extends Action {
    final Domino target;

    CenterOriginAction(final Domino target) {
        this.target = target;
    }

    @Override
    public boolean act(final float n) {
        this.target.setOrigin(this.target.getWidth() / 2.0f, this.target.getHeight() / 2.0f);
        return true;
    }
}
