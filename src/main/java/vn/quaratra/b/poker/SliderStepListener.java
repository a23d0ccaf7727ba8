/*
 * Button callback that moves the owning screen's buy-in slider up by one tenth of its range,
 * clamped to the maximum, and then recomputes the selected buy-in from the slider position.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.math.MathUtils;

import vn.me.a.screen.ActionCallback;

class SliderStepListener implements ActionCallback {

    final PokerHkScreen owner;

    SliderStepListener(PokerHkScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object bind) {
        if (owner.buyInSlider != null) {
            if (owner.buyInSlider.getValue() < owner.buyInSlider.getMaxValue()) {
                float value = owner.buyInSlider.getValue()
                        + (owner.buyInSlider.getMaxValue() - owner.buyInSlider.getMinValue()) / 10;
                if (value < owner.buyInSlider.getMaxValue()) {
                    owner.buyInSlider.setValue(value);
                } else {
                    owner.buyInSlider.setValue(owner.buyInSlider.getMaxValue());
                }
                // When less than a tenth of the range would remain, the slider jumps to the
                // maximum instead of stopping just short: with range 0–100, 85 becomes 95 and then
                // snaps to 100.
                if (owner.buyInSlider.getMaxValue() - value < (owner.buyInSlider.getMaxValue() - owner.buyInSlider
                        .getMinValue()) / 10) {
                    owner.buyInSlider.setValue(owner.buyInSlider.getMaxValue());
                }
                // Slider units are scaled by moneyUnit and rounded to a whole amount.
                owner.selectedBuyIn = MathUtils.round(owner.buyInSlider.getValue() * owner.moneyUnit);
            }
        }
    }
}
