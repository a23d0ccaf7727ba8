package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import java.util.Timer;

/**
 * Gesture listener on the invite dialog that reacts to taps outside it.
 */
class ListTapListener extends ActorGestureListener {

	final InviteFriendsDialog owner;

	ListTapListener(InviteFriendsDialog player) {
		owner = player;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		// A tap left of the dialog hides the list while it has friends.
		if (x < 0) {
			if (owner.adapter.allFriends.size() > 0) {
				// The list hides at once. HideTask runs 100 ms later on a java.util.Timer thread.
				owner.friendList.setVisible(false);
				Timer t = new Timer();
				t.schedule(new HideTask(this), 100);
			}
		}
	}
}
