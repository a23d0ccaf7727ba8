/*
 * On a tap, after the default gesture handling, toggles the owner's table mode and moves its board
 * list back to y = padding.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class TapResetListener extends ActorGestureListener
{
	final PickRoomScreen2 owner;
	TapResetListener( PickRoomScreen2 owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void tap( InputEvent event, float x, float y, int count, int button )
	{
		super.tap( event, x, y, count, button );
		owner.toggleTableMode();
		owner.boardList.setY( owner.padding );
	}
}
