/*
 * Sends a board search for the current currency type, using the owner's betLabel text with its
 * dots removed, so "10.000" becomes 10000 and empty text becomes 0.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class SearchBoardCallback implements ActionCallback
{
	final PickRoomScreen2 owner;
	SearchBoardCallback( PickRoomScreen2 owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed( Object actor )
	{
		// Any exception, such as Integer.valueOf failing on text that is not a number, is caught
		// and ignored, and then no request is sent.
		try
		{
			String temp = owner.betLabel.getText().toString().replace( ".", "" );
			Gdx.app.log( "PickTableLobbyScreen",
					"actionSearchBoard: "
							+ temp );
			NetworkService.requestBoardFromLobby(
					GameController.currencyType,
					temp.length() == 0 ? 0 : Integer.valueOf( owner.betLabel.getText()
							.toString()
							.replace( ".", "" ) ) );
		} 
		catch( Exception ex )
		{
		}
	}
}
