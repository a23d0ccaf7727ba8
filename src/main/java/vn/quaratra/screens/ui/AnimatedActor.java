/*
 * Plays a sequence of texture regions as a one-shot or looping animation, and hides the actor
 * while it is stopped. The constructors build the Animation through setFrames and then stop it.
 * play and loop make the actor visible and reset the clock. draw advances the clock by the frame
 * delta, so animation time passes only while the actor is being drawn. A one-shot run stops itself
 * on the first frame past its end and then notifies the finish listener.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import vn.me.a.screen.ActionCallback;

public class AnimatedActor extends Actor {

	private float stateTime;
	private Animation<TextureRegion> animation;
	/**
	 * 0 means stopped, 1 means play once and 2 means loop; draw switches on this value.
	 */
	private int state = 0;
	private ScaleMode scaleMode = ScaleMode.FIXED;
	private ActionCallback finishListener;
	/**
	 * Seconds per frame. setFrames reads it, so the constructor assigns it before calling
	 * setFrames.
	 */
	private float frameDuration ;
	public void setScaleMode(ScaleMode mode) {
		scaleMode = mode;
	}

	public AnimatedActor(Array<TextureRegion> frames, float frameDuration) {
		this(frames, frameDuration, null);
	}

	public AnimatedActor(TextureRegion[] frames, float frameDuration) {
		this(new Array<TextureRegion>(frames), frameDuration, null);
	}

	public AnimatedActor(Array<TextureRegion> frames, float frameDuration, ActionCallback finishListener) {
		this.finishListener = finishListener;
		this.frameDuration = frameDuration;
		setFrames(frames);
		stop();
		setTouchable(Touchable.disabled);
	}

	/**
	 * The size only grows, to the largest width and height among the frames. Starting from 0x0,
	 * frames of 32x40 and 48x24 give 48x40.
	 */
	public void setFrames(Array<TextureRegion> frames) {
		animation = new Animation<TextureRegion>(frameDuration, frames);
		for (int i = 0; i < frames.size; i++) {
			setSize(Math.max(this.getWidth(), frames.get(i).getRegionWidth()), Math.max(this.getHeight(), frames.get(i).getRegionHeight()));
		}
		// Replacing the frames also stops and hides the actor, so callers must call play or loop
		// again afterwards.
		stop();
	}

	public void setFinishListener(ActionCallback listener) {
		this.finishListener = listener;
	}

	public void play() {
		state = 1;
		stateTime = 0;
		setVisible(true);
	}

	public void stop() {
		state = 0;
		stateTime = 0;
		setVisible(false);
	}

	public void loop() {
		state = 2;
		stateTime = 0;
		setVisible(true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		TextureRegion frame;
		switch (state) {
			case 0: // STOP
				// The stopped state always shows the first key frame at its natural region size.
				frame = animation.getKeyFrame(0);
				batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), frame.getRegionWidth(), frame.getRegionHeight(), getScaleX(), getScaleY(),
						getRotation());
				break;
			case 1:// PLAY
				// The clock advances by the real frame delta, so playback speed does not depend on
				// frame rate.
				stateTime += Gdx.graphics.getDeltaTime();
				batch.getColor().a *= parentAlpha;
				frame = animation.getKeyFrame(stateTime);
				// FIXED draws each frame at its own region size, while STRETCH scales it to the
				// actor's width and height.
				if (scaleMode == ScaleMode.FIXED)
					batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), frame.getRegionWidth(), frame.getRegionHeight(), getScaleX(), getScaleY(),
							getRotation());
				else
					batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
				
				// stop runs before the listener is called, so the listener can safely call play or
				// loop again without the reset undoing it.
				if (animation.isAnimationFinished(stateTime)) {
					stop();
					if (finishListener != null) {
						finishListener.actionPerformed(this);
					}
				}
				break;
			case 2: // LOOP
				stateTime += Gdx.graphics.getDeltaTime();
				batch.getColor().a *= parentAlpha;
				// Wrapping keeps stateTime within one cycle. With 4 frames of 0.1s the duration is
				// 0.4, so 0.45 becomes 0.05 and frame 0 is shown.
				stateTime = stateTime % animation.getAnimationDuration();
				frame = animation.getKeyFrame(stateTime);
				if (scaleMode == ScaleMode.FIXED)
					batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), frame.getRegionWidth(), frame.getRegionHeight(), getScaleX(), getScaleY(),
							getRotation());
				else
					batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
				break;
		}
	}

	public enum ScaleMode {
		FIXED,
		STRETCH
	}
}
