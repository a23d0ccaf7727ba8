/*
 * Turns a single tap on a match row into a match-info request, using the Match stored as the
 * tapped actor's user object. The screen reference is kept but not read here.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.cuocchaua.Match;

class MatchListGestureListener extends ActorGestureListener {
	final TournamentScreen screen;
	
	MatchListGestureListener(TournamentScreen screen) {
		this.screen = screen;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		Gdx.app.log("TournamentScreen", "matchList.setOnItemGestureListener");
		// Taps with any other count are ignored. A row whose user object is null gives a null
		// Match, and getMatchInfo then sends nothing.
		if (count == 1) {		
			Match object = (Match) event.getTarget().getUserObject();
			TournamentService.getMatchInfo(object);
		}
	}

}
