/*
 * Handles taps on lobby items after calling GameController.onClick. Normally the tapped actor's
 * user object goes to the owner's join callback. While the owner shows friends, that object must
 * be a BoardOwner, and its roomId is passed to showCoPhoReplay.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.game.BoardOwner;

import vn.quaririx.iwin.GameController;

class LobbyItemTapListener extends ActorGestureListener {
	final PickRoomScreen2 owner;

	LobbyItemTapListener(PickRoomScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.onClick();
		if (!owner.showingFriends) {
			owner.joinListener.actionPerformed(event.getTarget().getUserObject());
		} else {
			BoardOwner info = (BoardOwner) event.getTarget().getUserObject();
			GameController.showCoPhoReplay(info.roomId);
		}
	}
}
