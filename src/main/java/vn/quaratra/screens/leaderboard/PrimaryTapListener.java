package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * This class is built to be used internally in {@link LeaderboardScreen2} for listening to the tap on the list, do not
 * use for any other purposes.
 */
class PrimaryTapListener extends ActorGestureListener {

	final LeaderboardScreen2 screen;

	PrimaryTapListener(LeaderboardScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// Only single taps count. The tapped actor's user object is handed on as the player whose
		// profile to open.
		if (count==1) {
			screen.itemListener.actionPerformed(event.getTarget().getUserObject());
		}
	}
}
