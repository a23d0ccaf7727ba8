/*
 * A one-shot action that starts the owner's face and spin tweens, pushes its body at random, and
 * ends by returning true.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

class DiceRollAction extends Action {

	final DiceActor owner;
	final float force;

	DiceRollAction (DiceActor owner, float force) {
		this.owner = owner;
		this.force = force;
	}

	@Override
	public boolean act (float delta) {
		owner.frameTween.start();
		owner.rotationTween.start();

		// push the body in a random direction, off its centre so it spins
		float f = force * 6000;
		Vector2 force = owner.body.getWorldVector(owner.tmpVector.set(MathUtils.random(-f, f), MathUtils.random(-f, f)));
		Vector2 point = owner.body.getWorldPoint(owner.tmpVector.set(0, 2));
		owner.body.applyForce(force, point, true);
		return true;
	}
}
