/*
 * Shows a die as a scene2d image backed by a dynamic Box2D box that a friction joint ties to the
 * table body. roll resets the die, scales it back onto its target spot and then queues
 * DiceRollAction, which starts two tweens and pushes the body. draw advances both tweens each
 * frame to flip faces and spin the image, follows the body while it moves, plays the end sound
 * near the end of the spin, and clears moving once everything has stopped.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.FrictionJointDef;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.Animator;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.AbstractScreen;

public class DiceActor extends Image {
	public boolean soundEnabled = true;

	public Body body;

	Vector2 tmpVector = new Vector2();

	private boolean settled;

	private NinePatchDrawable shadow;

	private Drawable[] faces;

	Animator frameTween;
	Animator rotationTween;
	private int baseFrame;

	private World world;
	private float worldScale;
	private float pixelsPerMeter;
	
	private boolean moving;

	public DiceActor (NinePatchDrawable shadow, Drawable[] faces, World world, Body table, float worldScale,
		float pixelsPerMeter, float x, float y) {
		super(faces[0]);

		this.shadow = shadow;
		this.faces = faces;
		showFrame(0);

		this.frameTween = new Animator();
		this.frameTween.interpolation = Interpolation.exp5Out;
		this.rotationTween = new Animator();
		this.rotationTween.interpolation = Interpolation.exp5Out;

		this.world = world;
		this.worldScale = worldScale;
		this.pixelsPerMeter = pixelsPerMeter;

		PolygonShape temp = new PolygonShape();
		temp.setAsBox(getWidth() * worldScale * 0.5f, getHeight() * worldScale * 0.5f);
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		body = this.world.createBody(def);
		FixtureDef def2 = new FixtureDef();
		def2.shape = temp;
		def2.density = 2.14f;
		def2.friction = 1.0f;
		def2.restitution = 0.9f;
		body.createFixture(def2);
		float i = body.getInertia();
		float m = body.getMass();
		// Derives a length from inertia and mass so the torque cap below grows with the box size,
		// as the force cap grows with mass.
		float r = (float)Math.sqrt(i * 2 / m);

		// top-down friction against the table body slows the dice down
		FrictionJointDef friction = new FrictionJointDef();
		friction.localAnchorA.set(0f, 0f);
		friction.localAnchorB.set(0f, 0f);
		friction.bodyA = table;
		friction.bodyB = body;
		friction.collideConnected = true;
		friction.maxForce = m * 10f;
		friction.maxTorque = m * r * 10f;
		this.world.createJoint(friction);

		temp.dispose();
	}

	public void roll (float force, int face, float x, float y, float px, float py) {
		settled = false;
		moving = true;
		// A force of 1.2 gives a 1.0 s face cycle, and the spin lasts 1.1 to 2.0 times that.
		frameTween.duration = force - 0.2f;
		// face is 1-based, so face 3 ends on faces[2].
		baseFrame = face - 1;
		rotationTween.duration = (frameTween.duration * (1 + MathUtils.random(1f, 10f) / 10f));
		setScale(2);
		clearActions();
		setPosition(x, y);
		// The body restarts from the viewport centre in world units, at angle 0, whatever x and y
		// were passed.
		body.setTransform(AbstractScreen.VIEWPORT_WIDTH / 2 * worldScale, AbstractScreen.VIEWPORT_HEIGHT / 2 * worldScale, 0);
		// A zero or negative force skips the rolling sound and marks the die settled at once, so
		// draw never plays the end sound for it.
		if (force > 0) {
			if(soundEnabled){GameController.stopSound(SoundManager.SoundEffect.DICE);GameController.loopSound(SoundManager.SoundEffect.DICE);}
		} else {
			settled = true;
		}
		// The 0.2 s shrink and move finish before DiceRollAction starts the tweens and applies the
		// push.
		addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.moveTo(px, py, 0.2f)),
			new DiceRollAction(this, force)));
	}
	
	public boolean isMoving(){
		return moving;
	}

	@Override
	public void act (float delta) {
		super.act(delta);
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		// cycle through the faces until the tween ends on the rolled face
		if (frameTween.isRunning()) {
			frameTween.update(Gdx.graphics.getDeltaTime());
			if (frameTween.isFinished())
				showFrame(baseFrame);
			else
				showFrame((Math.round(frameTween.getProgress() * faces.length) + baseFrame) % faces.length);
		}
		if (rotationTween.isRunning()) {
			rotationTween.update(Gdx.graphics.getDeltaTime());
			if (rotationTween.isFinished())
				setRotation(0);
			else
				setRotation(Math.round(rotationTween.getProgress() * 360 * rotationTween.duration * 10) % 360);
			// The end sound plays once, at 94.25% of the spin; settled stops it repeating on later
			// frames.
			if (rotationTween.getProgress() >= 0.9425f) {
				if (!settled) {
					settled = true;
					if(soundEnabled){GameController.stopSound(SoundManager.SoundEffect.DICE);GameController.stopSound(SoundManager.SoundEffect.DICE_END);GameController.playSound(SoundManager.SoundEffect.DICE_END);}
				}
			}
		}

		// Converts metres to pixels and centres the image on the body, but only while the body has
		// velocity.
		if (body.getLinearVelocity().x != 0 || body.getLinearVelocity().y != 0)
			setPosition(body.getTransform().getPosition().x * pixelsPerMeter - getWidth() / 2,
				body.getTransform().getPosition().y * pixelsPerMeter - getHeight() / 2);

		if(moving){
			// moving drops only when both tweens are done and the body's velocity is exactly zero.
			if(rotationTween.isFinished() && frameTween.isFinished() && body.getLinearVelocity().x == 0 && body.getLinearVelocity().y == 0){
				moving = false;
			}
		}
		
		if (shadow != null) {
			Color c = getColor();
			batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
			// The shadow is centred under the die and lowered by its bottom patch height, tinted
			// before the die is drawn on top.
			shadow.draw(batch, getX() + getWidth() / 2 - shadow.getMinWidth() / 2, getY() - shadow.getBottomHeight(),
				shadow.getMinWidth(), shadow.getMinHeight());
		}

		super.draw(batch, parentAlpha);
	}

	/**
	 * Refitting to the new face and recentring the origin keeps scaling and rotation about the
	 * die's centre.
	 */
	private void showFrame (int frame) {
		setDrawable(faces[frame]);
		layout();
		pack();
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Leaves the current face and rotation showing.
	 */
	public void stop () {
		body.setAwake(false);
		frameTween.stop();
		rotationTween.stop();
	}

	/**
	 * Stops both dice sounds even when soundEnabled is false.
	 */
	public void settle () {
		settled = true;
		GameController.stopSound(SoundManager.SoundEffect.DICE);
		GameController.stopSound(SoundManager.SoundEffect.DICE_END);
	}
}
