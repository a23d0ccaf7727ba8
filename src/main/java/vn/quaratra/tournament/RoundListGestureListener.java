/*
 * On a single tap in the round list, selects the tapped League and asks the server for the round
 * list. It then puts the screen into a waiting state: the match list is emptied, the round list is
 * scrolled and set to refresh in both directions, and both the round list and the round selector
 * stop taking touches.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.cuocchaua.League;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class RoundListGestureListener extends ActorGestureListener {
	final TournamentScreen screen;
	
	RoundListGestureListener(TournamentScreen screen) {
		this.screen = screen;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		Gdx.app.log("TournamentScreen", "roundList.setOnItemGestureListener - tap");		
		if (count == 1) {
			// The spinner goes on the match list, which is emptied below while the new matches are
			// awaited.
			screen.showLoadingCircle(true, screen.matchList);
			
			League object = (League) event.getTarget().getUserObject();
			screen.roundAdapter.setSelectedLeagueId(object.getLeagueId());
			
			// the round list's answer asks the selected round's first page of matches
			TournamentService.getRoundList();
			
			// Clearing the items and notifying the adapter removes the previous round's matches at
			// once, before any answer arrives.
			screen.matchItems.clear();
			screen.matchAdapter.setData(screen.matchItems);
			screen.matchAdapter.notifyListeners();
			
			float hid = screen.roundList.getHiddenHeight();			
			screen.roundList.setScrollY(hid);
			
			screen.roundList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
			
			// Nothing in this class turns touch back on, so a further tap cannot start another
			// request while this one is pending.
			screen.roundList.setTouchable(Touchable.disabled);
			screen.roundSelector.setTouchable(Touchable.disabled);
		}
	}

}
