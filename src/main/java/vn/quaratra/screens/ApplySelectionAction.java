/*
 * Callback that hands its stored selection array to the screen's gift screen and then slides that
 * gift screen in from the right.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ApplySelectionAction implements ActionCallback {
	ApplySelectionAction(ActivitiesScreen screen, Array selections) {
		this.screen = screen;
		this.items = selections;
	}

	final ActivitiesScreen screen;
	final Array items;

	@Override
	public void actionPerformed(Object object) {
		// The items are passed before showScreen() so the gift screen already holds them when it
		// appears.
		screen.giftScreen.showGifts(items);
		GameController.game.showScreen(screen.giftScreen, SlideDirection.fromRight, false);
	}
}
