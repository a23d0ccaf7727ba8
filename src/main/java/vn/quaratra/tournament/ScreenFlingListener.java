/*
 * Shows or hides the tournament screen's search bar depending on the vertical speed of a fling,
 * then puts the match list back at y 0.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ScreenFlingListener extends ActorGestureListener {
	final TournamentScreen screen;

	ScreenFlingListener(TournamentScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		// A speed of exactly 400 meets neither test, so the bar is left as it is. For example, 500
		// hides it and 100 shows it.
		if (velocityY > 400) {
			screen.hideSearchBar();
		} else if(velocityY < 400) {
			screen.showSearchBar();
		}
		
		screen.matchList.setY(0);
	}
		
}
