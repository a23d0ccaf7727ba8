/*
 * Steps the buy-in slider down by a tenth of its range on each tap and recomputes selectedBuyIn
 * from the new position.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.math.MathUtils;

import vn.me.a.screen.ActionCallback;

class BetDecreaseListener implements ActionCallback {
	final PokerHkScreen dialog;

	BetDecreaseListener(PokerHkScreen _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void actionPerformed(Object data) {
		if (dialog.buyInSlider != null && dialog.buyInSlider.getValue() > dialog.buyInSlider.getMinValue()) {
			// E.g. a range of 0 to 100 gives an offset of 10.
			float offset = (dialog.buyInSlider.getMaxValue() - dialog.buyInSlider.getMinValue()) / 10;
			float propose = dialog.buyInSlider.getValue() - offset;
			if (propose > dialog.buyInSlider.getMinValue()) {
				dialog.buyInSlider.setValue(propose);
			} else {
				dialog.buyInSlider.setValue(dialog.buyInSlider.getMinValue());
			}
			// Any step that lands within one offset of the minimum snaps to it: from 15, propose 5
			// is set, then 5 < 10 resets the slider to 0.
			if (propose - dialog.buyInSlider.getMinValue() < offset) {
				dialog.buyInSlider.setValue(dialog.buyInSlider.getMinValue());
			}
			// The slider works in money units, so the buy-in is the value times moneyUnit,
			// rounded.
			dialog.selectedBuyIn = MathUtils.round(dialog.buyInSlider.getValue() * dialog.moneyUnit);
		}
	}
}
