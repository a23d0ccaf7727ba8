/*
 * Keeps the bet field in step with the slider: each change rounds the slider value to an index
 * into the stake ladder and shows that stake, or 0 when the balance is below the smallest stake.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class BetSliderListener extends ChangeListener {
	final DiceGameScreen	screen;

	BetSliderListener( DiceGameScreen screen ) {
		super();
		this.screen = screen;
	}

	@Override
	public void changed( ChangeEvent event, Actor actor ) {
		int amount;
		if ( screen.myStars >= DiceGameScreen.betAmounts[0] ) {
			// A slider value of 3.6 rounds to index 4 and shows 20000.
			amount =
					DiceGameScreen.betAmounts[Math.round( screen.betSlider.getValue() )];
		}
		else {
			amount = 0;
		}
		screen.betField.setText( "" + amount );
	}
}
