/*
 * Forwards a tap on the list to the screen's actionHandler with the tapped actor's user object,
 * which on a TypeItem is the Byte id from setValue that ItemTapHandler casts.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class TapListener extends ActorGestureListener {
	final LeaderboardScreen screen;

	TapListener(LeaderboardScreen screen) {
		this.screen = screen;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.onClick();

		screen.actionHandler.actionPerformed(event.getTarget().getUserObject());
	}
}
