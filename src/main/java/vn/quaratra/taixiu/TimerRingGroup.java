/*
 * Countdown ring widget. start loads a total and a remaining time in milliseconds, each act adds
 * the frame time to elapsed, and the ProgressRing child is filled to elapsed / duration. When
 * elapsed reaches duration the group marks itself finished, and the next draw resets it to zero
 * progress and hides it. It ignores touch input and re-centres the ring whenever its size changes.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.ProgressRing;

public class TimerRingGroup extends Group {

    private ProgressRing ring;
    private float duration, elapsed, remaining;
    private boolean running = false, finished = false;
    /**
     * Shared point written by layoutRing, reset and ringPoint, so no new vector is allocated per
     * frame.
     */
    private Vector2 common = new Vector2();


    public TimerRingGroup() {
        super();
        initRing();
        this.setTouchable(Touchable.disabled);
    }

    public void initRing() {
        this.ring = new ProgressRing();
        // Game assets must be loaded before construction, because the ring's region is read here.
        this.ring.setRegion(GameController.game.assets.ringRegion.getRegion());
        this.addActor(this.ring);
        // reset runs before any size is set, so a new group stays hidden until start is called.
        this.reset();
    }

    public void layoutRing() {
        float x = this.getWidth() / 2;
        float y = this.getHeight();

        this.common.set(x, y);
        // Centres the ring: a 200-wide group with a 100-wide ring places it at x = 50.
        x = this.getWidth() / 2 - this.ring.getWidth() / 2;
        y = this.getHeight() / 2 - this.ring.getHeight() / 2;
        this.ring.setPosition(x, y);
    }

    @Override
    public void setSize(final float x, final float y) {
        super.setSize(x, y);
        // Every resize re-centres the ring.
        this.layoutRing();
    }

    @Override
    public void setScale(final float x, final float y) {
        super.setScale(x, y);
    }

    private float toRadians(final float degree) {
        // pi / 180 as a float, so 180 degrees gives about 3.14159.
        return 0.017453292f * degree;
    }

    // Point on the ring's edge for the given progress
    private Vector2 ringPoint(final float percent) {
        // At percent 0 the angle is 90 + 4 = 94 degrees, and it falls as percent grows; at 0.25 it
        // is 90 - 86 = 4 degrees. The radius is 95% of half the width, and the result is shifted
        // by the group centre.
        final float degree = this.toRadians(90) - this.toRadians(360f * percent - 4.0f),
                width = this.getWidth() / 2f * 0.95f,
                y = (float) (Math.sin(degree) * width),
                x = (float) (width * Math.cos(degree));

        this.common.set(x + this.getWidth() / 2f, y + this.getHeight() / 2f);
        return this.common;
    }

    public void reset() {
        this.duration = this.elapsed = this.remaining = 0;
        this.running = false;
        this.ring.setProgress(0);
        this.common.set(this.getWidth() / 2, this.getHeight());
        this.finished = false;
        this.setVisible(false);
    }

    public void start(final long duration, final long remaining) {
        this.duration = duration;
        this.remaining = remaining;
        // For duration 30000 and remaining 12000, elapsed starts at 18000, which is 60% of the
        // ring.
        this.elapsed = duration - remaining;
        this.running = true;
        this.setVisible(true);
    }

    public void restart() {
        this.reset();
    }

    private void advance() {
        if (this.running) {
            // Time comes from Gdx.graphics, not the act delta, and is kept in milliseconds,
            // fractions included.
            this.elapsed += Gdx.graphics.getDeltaTime() * 1000;
            this.remaining = this.duration - this.elapsed;

            // A zero duration counts as complete.
            final float percent = this.duration > 0 ?
                this.elapsed / (float) this.duration : 1f;

            // Overshoot is capped, so elapsed stops at duration and the ring ends at exactly 1.
            if (this.elapsed >= this.duration) {
                this.elapsed = this.duration;
                this.applyProgress(1);
                this.finished = true;
            } else {
                this.applyProgress(percent);
            }
        }
    }

    private void applyProgress(final float percent) {
        this.ring.setProgress(percent);
        this.ringPoint(percent);
    }

    @Override
    public void act(final float delta) {
        // super.act is not called, so actions added to this group or its children are not run;
        // only the timer advances.
        this.advance();
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        if (this.isTransform()) {
            this.applyTransform(batch, this.computeTransform());
        }

        if (this.finished) {
            // The reset happens in the draw that follows the finishing act. Children are still
            // drawn in this call, at zero progress, and the group stays hidden until start is
            // called again.
            this.restart();
        }

        this.drawChildren(batch, parentAlpha);

        if (this.isTransform()) {
            this.resetTransform(batch);
        }
    }

    @Override
    public void clear() {
        // ring.clear runs first, then super.clear removes all children, the ring included, along
        // with this group's actions and listeners.
        this.ring.clear();
        super.clear();
    }

}
