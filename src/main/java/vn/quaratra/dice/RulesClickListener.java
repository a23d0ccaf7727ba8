/*
 * Callback for the info button under the dice area; it slides in the currency screen from the
 * right and ignores its data argument.
 */
package vn.quaratra.dice;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class RulesClickListener implements ActionCallback {
	final DiceGameScreen	screen;

	RulesClickListener( DiceGameScreen screen ) {
		super();
		this.screen = screen;
	}

	@Override
	public void actionPerformed( Object data ) {
		GameController
				.screens.showCurrencyScreen(
						SlideDirection.fromRight, "win" );
	}
}
