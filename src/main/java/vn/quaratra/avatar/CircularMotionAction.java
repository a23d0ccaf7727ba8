package vn.quaratra.avatar;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Move an actor in a circular motion given below equations
 * <pre>
 * x= center.x + radius.x * cos(ang)
 * y= center.y + radius.y * sin(ang)
 * </pre>
 */
public class CircularMotionAction extends TemporalAction {
    private Vector2 center;
    private float radiusX, radiusY;
    private float speed;
    private float startAngle;
    private boolean angleReady;
    private boolean rotateToDirection;

    /**
     * Circle: the same radius on both axes, with linear interpolation.
     */
    public static CircularMotionAction create(float cx, float cy, float radius, float speed, boolean rotating, float duration) {
        return create(cx, cy, radius, radius, speed, rotating, duration, Interpolation.linear);
    }

    public static CircularMotionAction create(float cx, float cy, float radiusX, float radiusY, float speed,
            boolean rotating, float duration, Interpolation interpolation) {
        CircularMotionAction motion = new CircularMotionAction();
        motion.setRadius(radiusX, radiusY);
        motion.setDuration(duration);
        motion.setCenter(cx, cy);
        // Cleared so that the first update samples the start angle.
        motion.angleReady = false;
        motion.setSpeed(speed);
        motion.setRotating(rotating);
        motion.setInterpolation(interpolation);
        return motion;
    }

    /**
     * @param rotating Whether the actor rotate to the direction of the motion, if TRUE, this will set
     * the rotation of the actor for every update
     */
    protected void setRotating(boolean rotating) {
        this.rotateToDirection = rotating;
    }

    /**
     * @param speed number of full turns over the action's duration
     */
    protected void setSpeed(float speed) {
        this.speed = -speed;//clock-wise
    }

    /**
     * @param x center-x
     * @param y center-y
     */
    protected void setCenter(float x, float y) {
        this.center = new Vector2(x, y);
    }

    /**
     * The start angle is sampled once per instance, so restarting this action keeps the first
     * start angle.
     */
    @Override
    protected void begin() {
    }

    @Override
    protected void update(float percent) {
        // the start angle is taken from the actor's position on the first update
        if (!angleReady) {
            // angle() is in degrees from +x and is converted to radians. The radii are not taken
            // from the actor's distance, so an actor off the ellipse jumps onto it. For example,
            // an actor straight above the centre starts at 90 degrees.
            startAngle = (float) Math.toRadians(new Vector2(actor.getX(), actor.getY()).sub(center).angle());
            angleReady = true;
        }

        // Stored speed is negative, so the angle decreases. For example, speed 2 at percent 0.5
        // gives start minus 2π: one full clockwise turn at half duration.
        float angle = startAngle + (float) (Math.PI * 2 * (speed * percent / 1.0f));
        actor.setPosition(center.x + radiusX * (float) Math.cos(angle), center.y + radiusY * (float) Math.sin(angle));
        if (rotateToDirection) {
            // For clockwise motion the direction of travel is the angle minus 90 degrees.
            actor.setRotation((float) Math.toDegrees(angle) - 90f);
        }
    }

    /**
     * @param radiusX radius-X
     * @param radiusY radius-Y
     */
    public void setRadius(float radiusX, float radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }
}
