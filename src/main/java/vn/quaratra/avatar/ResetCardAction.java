package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action that restores normal scale and angle, sets state -1 over layout, and pivots
 * the card at bottom center.
 */
final class ResetCardAction extends Action {
    final Card target;

    ResetCardAction(final Card target) {
        this.target = target;
    }

    @Override
    public boolean act(final float n) {
        this.target.setScale(1.0f);
        this.target.setRotation(0.0f);
        this.target.setCard((byte)(-1), this.target.layout);
        this.target.setOrigin(this.target.getWidth() / 2.0f, 0.0f);
        return true;
    }
}
