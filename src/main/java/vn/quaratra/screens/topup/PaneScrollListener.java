/*
 * Turns taps on the card pane into horizontal scrolls of the window's card scroller, by whole card
 * widths, according to which quarter of the pane was tapped.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;

import vn.me.util.AppLog;

class PaneScrollListener extends ActorGestureListener {

	final TopupCardWindow2 window;

	PaneScrollListener(TopupCardWindow2 window) {
		this.window = window;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		AppLog.info("TopupCardWindow", "touch paneInfo: " + x + " y: " + y + " center " + window.cardScroll.getWidth() / 2f);
		int swipeDir = x < window.cardScroll.getWidth() / 2f ? -1 : 1;
		// Quarters map to -2, -1, 1 and 2 card widths. A tap exactly on a quarter boundary keeps
		// the half-based value set above. Example: width 400, x 50 gives -2, x 100 gives -1, x 250
		// gives 1.
		if (x < window.cardScroll.getWidth() / 4f) {
			swipeDir = -2;
		} else if (x > window.cardScroll.getWidth() / 4f && x < window.cardScroll.getWidth() / 2f) {
			swipeDir = -1;
		} else if (x > window.cardScroll.getWidth() / 2f && x < window.cardScroll.getWidth() * 3f / 4f) {
			swipeDir = 1;
		} else if (x > window.cardScroll.getWidth() * 3f / 4f) {
			swipeDir = 2;
		}
		Array<Actor> actors = window.cardScroll.getContent().getChildren();
		if (actors.size > 0) {
			// The step is the first card's width; with no cards nothing scrolls.
			window.cardScroll.setScrollX(window.cardScroll.getScrollX() + swipeDir * actors.get(0).getWidth());
		}
	}

}
