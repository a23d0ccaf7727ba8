/*
 * Endless action that jitters its actor. Every interval seconds it undoes its last random offset
 * and applies a new one within plus or minus rangeX and rangeY, so the actor shakes around its
 * base position. act never returns true, so the action must be removed to stop it. Removing it
 * leaves the last offset applied.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class JitterAction extends Action {
    final float interval;
    final float rangeX;
    final float rangeY;
    float elapsed;
    float offsetX;
    float offsetY;

    JitterAction(final float interval, final float rangeX, final float rangeY) {
        this.interval = interval;
        this.rangeX = rangeX;
        this.rangeY = rangeY;
    }

    @Override
    public void restart() {
        // Only the timer is cleared; the offsets are kept, so the next jump still undoes them.
        super.restart();
        this.elapsed = 0.0f;
    }

    @Override
    public boolean act(final float n) {
        // The frame that reaches the interval jumps without adding its delta. With interval 0.1
        // and 0.04 s frames, elapsed goes 0.04, 0.08, 0.12, and the fourth frame jumps.
        if (this.elapsed >= this.interval) {
            final Actor actor = this.getActor();
            actor.moveBy(-this.offsetX, -this.offsetY);
            this.offsetX = MathUtils.random(-this.rangeX, this.rangeX);
            this.offsetY = MathUtils.random(-this.rangeY, this.rangeY);
            actor.moveBy(this.offsetX, this.offsetY);
            this.elapsed = 0.0f;
        } else {
            this.elapsed += n;
        }
        return false;
    }
}
