/*
 * Reacts to flings by sliding the owner's panels out when vertical velocity is above 500 and in
 * when it is below 500. A velocity of exactly 500 changes neither. In every case the room list is
 * then moved back to y 0.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class FlingListener extends ActorGestureListener {
	final PickRoomScreen2 owner;

	FlingListener(PickRoomScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		if (velocityY > 500.0F) {
			owner.slideOutPanels();
		} else if (velocityY < 500.0F) {
			owner.slideInPanels();
		}

		owner.roomList.setY(0.0F);
	}
}
