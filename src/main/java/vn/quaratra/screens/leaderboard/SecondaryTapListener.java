package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * This class is built to be used internally in {@link LeaderboardScreen2} for listening to the tap on the second list,
 * do not use for any other purposes.
 */
class SecondaryTapListener extends ActorGestureListener {

	final LeaderboardScreen2 screen;

	SecondaryTapListener(LeaderboardScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// Only single taps count. This uses the same item listener as the first list, so both
		// lists open a profile the same way.
		if (count==1) {
			screen.itemListener.actionPerformed(event.getTarget().getUserObject());
		}
	}
}
