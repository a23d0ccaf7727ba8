/*
 * One-shot action that shows or hides its actor by scale, 0 when hidden and 1 otherwise, and
 * centers the origin on its current size.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ScaleToggleAction extends Action {
    final boolean hidden;

    ScaleToggleAction(final boolean b) {
        this.hidden = b;
    }

    @Override
    public boolean act(final float n) {
        this.actor.setScale(this.hidden ? 0.0f : 1.0f);
        this.actor.setOrigin(this.actor.getWidth() / 2.0f, this.actor.getHeight() / 2.0f);
        return true;
    }
}
