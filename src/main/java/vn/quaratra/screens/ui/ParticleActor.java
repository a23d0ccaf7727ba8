/*
 * Wraps a ParticleEffect as an actor: act advances the effect by the frame delta and draw renders
 * it, and both skip when no effect is set. setPosition puts the effect at the actor's centre, so
 * width and height must be set before positioning. startEffect calls the effect's start.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor extends Actor {
	ParticleEffect effect;
	 
	public ParticleActor() {
	 
	}
	
	/**
	 * Stores the given instance itself, so it is shared with the caller, unlike the constructor
	 * that copies; the effect's position is updated on the next setPosition.
	 */
	public void setEffect(ParticleEffect effect) {
		this.effect = effect;
	}
	public ParticleActor(ParticleEffect effect) {
		// each actor works on its own copy of the effect
		this.effect = new ParticleEffect(effect);
		 
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect != null)
			effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The batch colour and parentAlpha are not applied, so fading the actor does not fade the
		// particles.
		if (effect != null)
			effect.draw(batch);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		if (effect != null)
			effect.setPosition(x + getWidth() / 2, y + getHeight() / 2);
	}

	public void startEffect() {
		if (effect != null) {
			effect.start();
		}

	}
}
