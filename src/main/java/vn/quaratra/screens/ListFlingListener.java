/*
 * Fling listener for the friend list: a vertical velocity above 500 slides the input panel and
 * list out, one below 500 slides them back in, and exactly 500 does nothing.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ListFlingListener extends ActorGestureListener {
	ListFlingListener(NewFriendScreen newFriendScreen) {
		screen = newFriendScreen;
	}

	final NewFriendScreen screen;

	@Override
	public void fling(InputEvent event, float velocityX, float velocityY,
			int button) {
		if (velocityY > 500) {
			screen.slideOut();
		} else if (velocityY < 500) {
			screen.slideIn();
		}
	}
}
