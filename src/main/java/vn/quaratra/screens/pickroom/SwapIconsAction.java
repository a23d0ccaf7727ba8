/*
 * One-shot scene2d action that hides the owner's replay button and shows its quit button,
 * finishing on its first act.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.Action;

class SwapIconsAction extends Action
{
	final PickRoomScreen2 owner;
	SwapIconsAction( PickRoomScreen2 owner )
	{
		this.owner = owner;
	}
	
	@Override
	public boolean act( float delta )
	{
		owner.replayButton.setVisible( false );
		owner.quitButton.setVisible( true );
		return true;
	}
}
