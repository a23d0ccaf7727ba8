/*
 * One-shot action that doubles its actor's scale about the center of the given width and height,
 * turns it 20 degrees counterclockwise and places it relative to (x, y).
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class TiltPositionAction extends Action {
    final float width;
    final float height;
    final float x;
    final float y;

    TiltPositionAction(final float width, final float height, final float x, final float y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean act(final float n) {
        this.actor.setOrigin(this.width / 2.0f, this.height / 2.0f);
        this.actor.setScale(2.0f);
        this.actor.setRotation(20.0f);
        // Example: width 60, height 90, x 100 and y 200 give position (100 - 30 + 20, 200 - 45 -
        // 180) = (90, -25).
        this.actor.setPosition(this.x - this.width / 2.0f + this.width / 3.0f, this.y - this.height / 2.0f - this.height * 2.0f);
        return true;
    }
}
