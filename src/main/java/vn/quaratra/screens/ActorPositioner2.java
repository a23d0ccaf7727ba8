/*
 * Callback that places the actor it receives just to the right of the stored actor, one margin
 * apart, with their top edges aligned.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.a.screen.ActionCallback;

class ActorPositioner2 implements ActionCallback {
	final ActivitiesScreen parent;
	final Actor actor;

	ActorPositioner2(ActivitiesScreen activities, Actor actor) {
		this.parent = activities;
		this.actor = actor;
	}

	@Override
	public void actionPerformed(Object arg) {
		Actor target = (Actor) arg;
		target.setX(actor.getRight() + ScreenMetrics.margin);
		// The target's height is subtracted because y is the bottom edge, so the target's top
		// lands on the stored actor's top.
		target.setY(actor.getTop() - target.getHeight());
	}
}
