package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Applies side over layout and rotates by minus angle, with no sound.
 */
final class DropAction extends Action {
    final Card target;
    final byte side;
    final float angle;

    DropAction(final Card target, final byte side, final float angle) {
        this.target = target;
        this.side = side;
        this.angle = angle;
    }

    @Override
    public boolean act(final float n) {
        this.target.setCard(this.side, this.target.layout);
        this.target.setRotation(-this.angle);
        return true;
    }
}
