/*
 * Runs when animatePanel finishes hiding the popup: with expandChat true it clears the chat input
 * and expands the chat panel again; otherwise it does nothing.
 */
package vn.quaratra.screens.pickroom;

import vn.me.a.screen.ActionCallback;

class ToggleCallback implements ActionCallback
{
	final PickRoomScreen owner;
	final boolean expandChat;
	
	ToggleCallback( PickRoomScreen owner, boolean expandChat )
	{
		this.owner = owner;
		this.expandChat = expandChat;
	}
	
	@Override
	public void actionPerformed( Object o )
	{
		if( expandChat )
		{
			owner.sidePanel.getInputBox().setText("");
			owner.sidePanel.setExpanded( true );
		}
	}
}
