/*
 * One-shot action that starts the dice roll when the chip-flight delay ends, finishing at once.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.scenes.scene2d.Action;

class RollDicesAction extends Action {
	final DiceGameScreen	screen;

	RollDicesAction( DiceGameScreen screen ) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean act( float delta ) {
		screen.rollDices();
		return true;
	}
}
