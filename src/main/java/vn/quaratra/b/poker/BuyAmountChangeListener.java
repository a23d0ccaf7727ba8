/*
 * Copies a slider's value into a label and into the owner's selectedChips each time the slider
 * changes. BuyChipClickListener later reads selectedChips to decide what to send.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.SliderEx;

class BuyAmountChangeListener extends ChangeListener {
    final PokerTable owner;
    final Label label;
    final SliderEx slider;

    BuyAmountChangeListener(PokerTable owner, Label label, SliderEx slider) {
        this.owner = owner;
        this.label = label;
        this.slider = slider;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The label shows Math.round of the value passed to formatWithDots. For example, 1234.6
        // becomes 1235, which is widened to long before formatting.
        this.label.setText(TextUtils2.formatWithDots((long)Math.round(this.slider.getValue())));
        // The stored amount uses MathUtils.round on the same slider value, kept as an int for the
        // later send.
        this.owner.selectedChips = MathUtils.round(this.slider.getValue());
    }
}
