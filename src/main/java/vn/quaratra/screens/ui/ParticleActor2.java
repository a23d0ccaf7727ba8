/*
 * Wraps its own copy of a ParticleEffect in an Actor. It advances the effect on each act and
 * removes itself from its parent once the effect completes.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor2 extends Actor {
	ParticleEffect effect;

	public ParticleActor2(ParticleEffect effect) {
		this.effect = new ParticleEffect(effect);
	}

	@Override
	public void act(float deltaTime) {
		super.act(deltaTime);
		effect.update(deltaTime);
		if (effect.isComplete()) {
			remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
	}

	public void setDuration(int milliseconds) {
		effect.setDuration(milliseconds);
	}

	/**
	 * Only the effect moves; the actor's own x and y stay unchanged.
	 */
	@Override
	public void setPosition(float x, float y) {
		effect.setPosition(x, y);
	}

	public void start() {
		effect.start();
	}

	public void reset() {
		effect.reset();
	}

}
