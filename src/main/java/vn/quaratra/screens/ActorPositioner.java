/*
 * Callback that places the actor passed as data 10 units right of image and centers it vertically
 * within parent's height.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class ActorPositioner implements ActionCallback {
	ActorPositioner(ActivitiesScreen owner, Image image, ExpandableNode parent) {
		this.owner = owner;
		this.image = image;
		this.parent = parent;
	}

	final ActivitiesScreen owner;
	final Image image;
	final ExpandableNode parent;

	/**
	 * E.g. a parent 60 tall and an actor 20 tall give y = (60 - 20) / 2 = 20.
	 */
	@Override
	public void actionPerformed(Object data) {
		((Actor) data).setX(image.getRight() + 10);
		((Actor) data).setY((parent.getHeight() - ((Actor) data).getHeight()) / 2);
	}
}
