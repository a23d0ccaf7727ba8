/*
 * One-shot scene2d action that shows the owner's replay button and hides its quit button,
 * finishing on its first act.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.Action;

class UnswapIconsAction extends Action
{
	final PickRoomScreen2 owner;
	
	UnswapIconsAction( PickRoomScreen2 owner )
	{
		this.owner = owner;
	}
	
	@Override
	public boolean act( float delta )
	{
		owner.replayButton.setVisible( true );
		owner.quitButton.setVisible( false );
		return true;
	}
}
