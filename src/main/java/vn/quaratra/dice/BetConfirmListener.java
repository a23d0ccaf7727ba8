/*
 * Bet button callback: forwards each click to the dice screen's submitBet and ignores the passed
 * data.
 */
package vn.quaratra.dice;

import vn.me.a.screen.ActionCallback;

class BetConfirmListener implements ActionCallback {
	final DiceGameScreen	screen;

	BetConfirmListener( DiceGameScreen screen ) {
		super();
		this.screen = screen;
	}

	@Override
	public void actionPerformed( Object data ) {
		screen.submitBet();
	}
}
