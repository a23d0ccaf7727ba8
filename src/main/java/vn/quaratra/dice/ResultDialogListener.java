/*
 * Confirm-dialog callback used when the balance runs out after a round; it slides in the currency
 * screen from the right.
 */
package vn.quaratra.dice;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ResultDialogListener implements ActionCallback {
	final DiceGameScreen	screen;

	ResultDialogListener( DiceGameScreen screen ) {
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
