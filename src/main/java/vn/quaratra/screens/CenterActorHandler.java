/*
 * Places the source actor, which must be an Actor, at the left margin and centers it vertically in
 * the parent node: a parent 100 high and an actor 40 high give y = 30.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class CenterActorHandler implements ActionCallback {
	final ActivitiesScreen owner;
	final ExpandableNode parent;

	CenterActorHandler(ActivitiesScreen owner, ExpandableNode parent) {
		this.owner = owner;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(Object source) {
		((Actor) source).setX(ScreenMetrics.margin);
		((Actor) source).setY((parent.getHeight() - ((Actor) source).getHeight()) / 2);
	}
}
