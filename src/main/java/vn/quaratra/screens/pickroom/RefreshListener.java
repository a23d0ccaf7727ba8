/*
 * Pull listener for the lobby list. A refresh asks again for the current game's tables and shows
 * the owner's spinner, but only when the game id is above zero. Load-more does nothing.
 */
package vn.quaratra.screens.pickroom;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ui.list.ListRefreshOptions;

class RefreshListener implements ListRefreshOptions.PullListener
{
	final PickRoomLobbyScreen owner;
	RefreshListener( PickRoomLobbyScreen owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void onRefresh( ListRefreshOptions options )
	{
		if( GameController.currentGameId > 0 )
		{
			NetworkService.sendTableAction( GameController.currentGameId, (byte) GameController.currencyType );
			owner.showSpinner();
		}
	}

	@Override
	public void onLoadMore( ListRefreshOptions options )
	{
	}
}
