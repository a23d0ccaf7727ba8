/*
 * Keeps the amount label and selectedBuyIn in step with the buy-in slider by multiplying its value
 * by moneyUnit and rounding. E.g. 2.5 with a unit of 1000 gives 2500.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screens.TextUtils2;

class BetSliderListener extends ChangeListener {
	final PokerHkScreen dialog;


	BetSliderListener(PokerHkScreen _dialog) {
		this.dialog = _dialog;
	}


	@Override
	public void changed(ChangeEvent event, Actor actor) {
		dialog.currentAmountLabel.setText(TextUtils2.formatWithDots((long) MathUtils.round(dialog.buyInSlider.getValue() * dialog.moneyUnit)));
		dialog.selectedBuyIn = MathUtils.round(dialog.buyInSlider.getValue() * dialog.moneyUnit);
	}
}
