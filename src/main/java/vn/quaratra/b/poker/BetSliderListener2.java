/*
 * Keeps the raise dialog in step with its slider. On every change, the value label and the
 * screen's selectedAmount both take the slider value rounded to a whole number.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screens.TextUtils2;

class BetSliderListener2 extends ChangeListener {

    final PokerHkScreen owner;

    BetSliderListener2(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void changed(final ChangeEvent event, final Actor actor) {
        // For a slider value of 1234.6, the label gets formatWithDots(1235) and selectedAmount
        // gets 1235.
        this.owner.rangeValueLabel.setText(TextUtils2.formatWithDots((long) Math.round(this.owner.raiseSlider.getValue())));
        this.owner.selectedAmount = MathUtils.round(this.owner.raiseSlider.getValue());
    }

}
