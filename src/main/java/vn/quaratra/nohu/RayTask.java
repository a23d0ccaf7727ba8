/*
 * Timer task that, on each tick, posts to the render thread to launch raysPerTick stars along
 * curves through the group's addRay. Both control points of a star lean toward one randomly chosen
 * side. The first sits above the group, the second at mid-height, at a quarter or three-quarters
 * of the width. elapsed advances by rayInterval, and the timer is cancelled once elapsed reaches
 * duration.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

class RayTask extends TimerTask {
	final StartEffectGroup effect;

	final Vector2 from;

	final Vector2 to;

	final long duration;

	long elapsed;
	final Timer timer;

	RayTask(StartEffectGroup effect, Vector2 from, Vector2 to, long duration,
			Timer timer) {
		this.effect = effect;
		this.elapsed = 0;

		this.from = from;

		this.to = to;

		this.duration = duration;

		this.timer = timer;
	}

	@Override
	public void run() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < effect.raysPerTick; i++) {
					Random random = new Random();
					float scaleFactor = effect.rayScale + random.nextInt(10) / 10.0f;
					// nextInt needs positive bounds, so the group must be at least 4 wide and 8
					// tall.
					int sideOffset = random.nextInt((int) effect.getWidth() / 4);
					int verticalOffset = random.nextInt((int) effect.getHeight() / 8);
					int side = random.nextInt(2);
					Vector2 vector = null;
					if (side == 0) {
						vector = new Vector2(effect.getWidth() *3.0f / 4, effect.getHeight()/ 2.0F);
					}else
					{
						vector = new Vector2(effect.getWidth() *1.0f / 4, effect.getHeight()/ 2.0F);
					}
			
					// Side 0 pushes both control points right and side 1 pushes them left. For
					// example, width 800 on side 0 puts the first x at sideOffset+500 and the
					// second at 600.
					int direction = side == 0 ? 1 : -1;
					Vector2 vector3 = new Vector2(
							sideOffset * direction + (effect.getWidth() / 2.0F + direction * effect.getWidth() / 8.0F),
							effect.getHeight() + effect.getHeight() / 8 + verticalOffset);
					effect.addRay(from,  vector3,vector,
							to,  scaleFactor);

				}
				elapsed += effect.rayInterval;
				if (elapsed >= duration)
					timer.cancel();
			}
		});
	}
}
