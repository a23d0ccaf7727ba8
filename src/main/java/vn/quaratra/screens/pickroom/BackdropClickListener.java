/*
 * Click handler for the dim backdrop: it removes the backdrop from its parent and, while the popup
 * is shown, collapses the panel and the chat.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackdropClickListener extends ClickListener
{
	final PickRoomScreen owner;
	BackdropClickListener( PickRoomScreen owner )
	{
		this.owner = owner;
	}

	@Override
	public void clicked( InputEvent event, float x, float y )
	{
		owner.backdrop.remove();
		if( owner.isPopupShown() )
		{
			owner.animatePanel( false, false );
		}
	}
}
