/*
 * Draws a circular countdown. update traces a filled arc whose sweep follows the Animator's
 * progress. draw advances that Animator by the frame delta, and draw2 fills the actor's bounds
 * with a tint that moves from green through yellow toward red. start must be called first: it
 * resets the tint, sets duration and progress, and shows the actor. When the Animator finishes,
 * draw notifies listener with this actor and hides it unless hideOnFinish is false.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import vn.me.a.screen.ActionCallback;
import vn.quaririx.iwin.GameController;

/**
 * Circular countdown that notifies its listener when the time runs out.
 */
public class ArcCountdown extends StencilMaskActor {
	private Animator timer;
	public ActionCallback listener;

	private boolean reverse = false;
	private boolean hideOnFinish = true;

	private float colorR;
	private float colorG;
	private float colorB;

	public ArcCountdown() {
		timer = new Animator();
		setVisible(false);
	}

	@Override
	public void update() {
		if (getStage() == null || shapeRenderer == null) {
			return;
		}
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setProjectionMatrix(getStage().getBatch().getProjectionMatrix());
		shapeRenderer.setTransformMatrix(getStage().getBatch().getTransformMatrix());
		shapeRenderer.setColor(Color.RED);
		float length = Math.min(getWidth(), getHeight()) / 2;
		// The arc starts at 90 degrees and sweeps what is left, e.g. progress 0.25 gives 270
		// degrees; with reverse it sweeps the elapsed part instead, here 90 degrees.
		shapeRenderer.arc(getX() + getWidth() / 2, getY() + getHeight() / 2, length, 90, reverse ? timer.getProgress() * 360 : (1 - timer.getProgress()) * 360);
		shapeRenderer.end();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (timer.isRunning()) {
			// Time advances only here, so the countdown does not move while the actor is not
			// drawn.
			timer.update(Gdx.graphics.getDeltaTime());
			if (timer.isFinished()) {
				if (listener != null) {
					listener.actionPerformed(this);
				}
				if (hideOnFinish) {
					setVisible(false);
				}
			}
		}

		super.draw(batch, parentAlpha);

	}

	@Override
	public void draw2(Batch batch, float parentAlpha) {
		updateFade(timer.getProgress());
		Color prevColor = batch.getColor().cpy();
		// Alpha comes from this actor and its parent rather than parentAlpha, so the actor needs a
		// parent.
		batch.setColor(colorR, colorG, colorB, getColor().a * getParent().getColor().a);
	
		batch.draw(GameController.game.assets.fillDrawable.getRegion(), getX(), getY(), getWidth(), getHeight());
		batch.setColor(prevColor);

	}

	@Override
	public void drawOverlay(Batch batch, float parentAlpha) {
	}

	// Tint goes from green to yellow in the first half of the duration, then towards red
	private void updateFade(float currentTime) {
		// Example with duration 10: echoTime is 5 and red rises by 0.2 per second until elapsed
		// reaches 5.
		float echoTime = timer.duration / 2;
		if (colorR < 1) {
			colorR = timer.getElapsed() / echoTime;
		} else {

			colorR = 1;
			if (colorG > 0) {
				// At elapsed 7.5 green is 1 + (5 - 7.5) / 5 = 0.5, reaching 0 at elapsed 10; once
				// green is at or below zero it is no longer updated.
				colorG = 1 + (echoTime - timer.getElapsed()) / echoTime;
			}
		}
	}

	public void start(float duration, float timeLeft) {
		colorR = 0;
		colorG = 1;
		colorB = 0;
		timer.duration = duration;
		timer.start();
		// Progress is the spent fraction: duration 10 with timeLeft 4 gives 0.6.
		timer.setProgress((duration - timeLeft) / duration);
		setVisible(true);
	}
}
