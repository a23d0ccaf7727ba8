/*
 * Timer task that spawns a row of falling, pulsing star images across the top of the effect
 * group's particle layer on each tick. The elapsed counter grows by interval per tick. It cancels
 * the timer once elapsed reaches duration, so the timer passed in must be the one this task is
 * scheduled on.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import vn.quaratra.screens.ScreenMetrics;

class FloatingImageTask extends TimerTask {
	final StartEffectGroup effect;

	final long interval;

	final long duration;
	long elapsed;
	final Timer timer;

	FloatingImageTask(StartEffectGroup effect, long interval, long duration, Timer timer) {
		this.effect = effect;
		this.elapsed = 0;

		this.interval = interval;

		this.duration = duration;

		this.timer = timer;
	}

	@Override
	public void run() {
		// scene2d actors are not thread-safe, so all actor work is handed from the timer thread to
		// the libGDX render thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// The row holds the width's worth of slots plus two extra. For example, width 400,
				// itemWidth 30 and margin 20 give 400/40+2 = 12 slots. Each slot spawns a star
				// with spawnChance percent odds.
				int itemCount = (int) (effect.getWidth()
						/ (effect.itemWidth + ScreenMetrics.margin / 2) + 2);
				Random random = new Random();
				for (int i = 0; i < itemCount; i++) {
					if (random.nextInt(100) < effect.spawnChance) {
						int scaleLevel = random.nextInt(4);
						Image image = effect.createStar(scaleLevel);

						// nextInt needs a positive bound, so itemWidth must be at least 2 for both
						// offsets.
						int initialOffset = random.nextInt((int) (effect.itemWidth / 2));
						int horizontalOffset = random.nextInt((int) (effect.itemWidth / 2));
						float animationTime = effect.particleLife
								+ random.nextInt(20) / 10.0F;
						float burstTime = animationTime / 2.0F;
						image.setPosition(horizontalOffset + i * effect.itemWidth,
								initialOffset + effect.getHeight());

						float scaleFactor = image.getScaleX();
						image.getColor().a = 0.0F;
						image.addAction(Actions.parallel(
								Actions.sequence(Actions.fadeIn(animationTime / 4.0F), Actions.delay(animationTime / 2.0F),
										Actions.fadeOut(animationTime / 4.0F)),
								Actions.sequence(Actions.moveTo(image.getX(), -image.getHeight(), animationTime),
										Actions.removeActor()),
								Actions.forever(Actions.sequence(
										Actions.scaleTo(scaleFactor + 0.25F, scaleFactor + 0.25F, burstTime),
										Actions.scaleTo(scaleFactor, scaleFactor, burstTime)))));

						effect.particleLayer.addActor(image);
					}
				}
				// The counter is updated on the render thread, after the row has been spawned.
				elapsed += interval;
				if (elapsed >= duration) {
					timer.cancel();
				}
			}
		});
	}
}
