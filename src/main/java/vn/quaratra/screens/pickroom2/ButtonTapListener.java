/*
 * On each tap, after the base gesture handling, flips the owning screen's friend mode and puts its
 * room list back at y 0.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ButtonTapListener extends ActorGestureListener{
	final PickRoomScreen2 screen;
	ButtonTapListener(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count,
			int button) {
		super.tap(event, x, y, count, button);
		screen.toggleFriendMode();
		screen.roomList.setY(0);
	}	

}
