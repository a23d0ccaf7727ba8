/*
 * Gesture listener that slides group and a companion actor vertically on a fling. A positive
 * vertical velocity collapses the group up to startY and then hides it; a negative one shows it
 * again; zero does nothing. The expanded flag and the group's current Y decide whether a fling is
 * ignored, and each move first clears running actions on both actors so two animations never
 * fight.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ActorSlideListener extends ActorGestureListener {
	final Group group;
	final float startY;
	final Actor actor;
	private boolean expanded = true;
	private final float duration;

	ActorSlideListener(Group group, float y, Actor actor) {
		this.group = group;
		this.startY = y;
		this.actor = actor;
		duration = 0.3f;
	}

	@Override
	public void fling(InputEvent event, float velocityX, float velocityY,
			int button) {
		super.fling(event, velocityX, velocityY, button);
		if (velocityY > 0) {
			hidePanel();
		} else if (velocityY < 0) {
			showPanel();
		}
	}

	private void showPanel() {
		// Skip when already shown and below startY; e.g. startY 500 and group height 200 leave the
		// group at 300 and the actor just under it.
		if (expanded && group.getY() < startY) {
			return;
		}
		expanded = true;
		group.clearActions();
		actor.clearActions();
		group.setVisible(true);
		group.setY(startY);
		group.addAction(Actions.moveTo(group.getX(), startY - group.getHeight(),
				duration, Interpolation.exp5));
		actor.addAction(Actions.moveTo(actor.getX(),
				startY - group.getHeight() - actor.getHeight(), duration,
				Interpolation.exp5));

	}

	private void hidePanel() {
		if (!expanded && group.getY() >= startY) {
			return;
		}
		expanded = false;
		group.clearActions();
		actor.clearActions();
		group.setVisible(true);
		group.addAction(Actions.sequence(Actions.moveTo(group.getX(), startY,
				duration, Interpolation.exp5), Actions.visible(false)));
		actor.addAction(Actions.moveTo(actor.getX(),
				startY - actor.getHeight(), duration,
				Interpolation.exp5));
	}
}
