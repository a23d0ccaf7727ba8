/*
 * When a list item's header is tapped, plays the click sound and flips the item's expanded state.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

/**
 * Handle event expand
 */
class ExpandToggleListener extends ActorGestureListener {
	final FilterableList.ListItem owner;

	ExpandToggleListener(FilterableList.ListItem owner) {
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.playSound(SoundManager.SoundEffect.CLICK);
		// setExpanded ignores this when the item is not selectable, but the sound still plays.
		owner.setExpanded(!owner.expanded);
	}
}
