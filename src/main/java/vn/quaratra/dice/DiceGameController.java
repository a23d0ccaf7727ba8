/*
 * Lazily created singleton that passes network results to the dice screen, but only while that
 * screen is current; otherwise the value is dropped. requestBet hands a balance to setBalance, and
 * placeBet hands a bet reply to handleBetResponse.
 */
package vn.quaratra.dice;

import iwin.vn.json.message.dice.BetStars;

import vn.quaririx.iwin.GameController;

public class DiceGameController {
	private static DiceGameController	instance	=	null;

	public static DiceGameController getInstance() {
		if ( instance == null ) {
			instance = new DiceGameController();
		}

		return instance;
	}

	public void requestBet( long money ) {
		if ( GameController.game.getCurrentScreen() == GameController.screens.diceScreen ) {
			GameController.screens.diceScreen.setBalance( money );
		}
	}

	public void placeBet( BetStars result ) {
		if ( GameController.game.getCurrentScreen() == GameController.screens.diceScreen ) {
			GameController.screens.diceScreen.handleBetResponse( result );
		}
	}
}
