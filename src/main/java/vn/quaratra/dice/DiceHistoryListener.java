/*
 * Callback that shows the dice entry from the guide service's guides when fired, ignoring the data
 * argument.
 */
package vn.quaratra.dice;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class DiceHistoryListener implements ActionCallback {
	final DiceGameScreen	screen;

	DiceHistoryListener( DiceGameScreen screen ) {
		super();
		this.screen = screen;
	}

	@Override
	public void actionPerformed( Object data ) {
		GuideService.getInstance().showGuide(
				GuideService.getInstance().getGuides().dice );
	}
}
