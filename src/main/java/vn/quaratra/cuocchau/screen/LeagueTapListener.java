/*
 * Handles taps in the league list. It asks the server for a fresh match list, marks the tapped
 * league as selected while keeping the list's scroll position, and filters the loaded matches to
 * that league. When no match remains, it shows a centred no-matches text over the match list.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.cuocchaua.League;

import vn.quaratra.screens.MessageText;

class LeagueTapListener extends ActorGestureListener {

	League tappedLeague;

	final CuocChauGameScreen screen;

	LeagueTapListener(final CuocChauGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// send request
		CuocChauService.requestMatchList();

		// The tapped actor must carry a League user object, which LeagueItem.setLeague sets on
		// each tile; any other object makes this cast throw.
		tappedLeague = (League) event.getTarget().getUserObject();
		
		// keep the league list scroll position while the selection changes
		float scrollPos = screen.leagueTable.getScrollY();

		screen.leagueAdapter.setSelectedId(tappedLeague.getLeagueId());
		screen.leagueTable.setScrollY(scrollPos);
		screen.matchAdapter.applyLeagueFilter();

		if (screen.matchAdapter.getCount() == 0) {
			screen.matchTable.showMessage(MessageText.getText(1247));
			screen.matchTable.setMessagePosition(screen.matchTable.getWidth() / 2 , screen.matchTable.getHeight() / 2);
		}
		else screen.matchTable.hideMessage();
	}
}
