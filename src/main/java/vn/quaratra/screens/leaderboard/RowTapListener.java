/*
 * Forwards single taps on list rows to the layer's clickListener, passing the tapped actor's user
 * object.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class RowTapListener extends ActorGestureListener {
	final LeaderboardLayer layer;

	RowTapListener(LeaderboardLayer layer) {
		this.layer = layer;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// Later taps in a multi-tap sequence are ignored, so a double tap sends one profile
		// request.
		if (count == 1) {
			layer.clickListener.actionPerformed(event.getTarget().getUserObject());
		}
	}

}
