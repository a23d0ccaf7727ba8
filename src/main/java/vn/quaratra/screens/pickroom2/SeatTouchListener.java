/*
 * Gesture listener that each SeatPanel adds to itself. Its touchDown, touchUp and pan callbacks
 * have empty bodies, so touching or dragging a panel runs no code here.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SeatTouchListener extends ActorGestureListener{
	final SeatPanel panel;
	SeatTouchListener(SeatPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void 	touchDown(InputEvent event, float x, float y, int pointer, int button){
	}
	@Override
	public void 	touchUp(InputEvent event, float x, float y, int pointer, int button){
	}
	@Override
	public void 	pan(InputEvent event, float x, float y, float deltaX, float deltaY){
	}

}
