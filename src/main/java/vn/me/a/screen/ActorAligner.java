/*
 * Positions a scene2d actor so that a fractional anchor point of its scaled bounds lands on a
 * target point.
 */
package vn.me.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAligner {

	public static float scale = 1;

	public static void centerOn(Actor actor, float x, float y) {
		alignActor(actor, .5f, .5f, x, y);
	}

	public static void alignActor(Actor actor, float initialX, float initialY, float targetX, float targetY) {
		// Example: width 100, scaleX 2, anchor .5 and target 300 give x = 300 - 100 = 200; the int
		// cast truncates to whole pixels.
		actor.setX((int) (targetX - actor.getWidth() * actor.getScaleX() * initialX));
		actor.setY((int) (targetY - actor.getHeight() * actor.getScaleY() * initialY));
	}
}
