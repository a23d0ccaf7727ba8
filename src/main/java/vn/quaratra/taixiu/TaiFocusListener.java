/*
 * Keeps the tai bet input and its slider in step as the input gains or loses keyboard focus, and
 * submits bet amounts after either case. Gaining focus loads the typed amount into the slider and,
 * while time remains, opens the tai panel and closes the xiu one. Losing focus clamps the amount
 * to the slider's limits before setting it.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

class TaiFocusListener extends FocusListener {

    final TaiXiuLayer owner;

    TaiFocusListener(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void keyboardFocusChanged(final FocusEvent event, final Actor actor, final boolean focused) {
        super.keyboardFocusChanged(event, actor, focused);
        // Used as is when the text cannot be parsed.
        long cash = this.owner.taiSlider.minBet;
        if (focused) {
            try {
                // Dots are stripped first, so "1.000.000" parses to 1000000. Empty or non-numeric
                // text throws, and the exception is swallowed so minBet is kept.
                cash = Long.valueOf(this.owner.taiInput.getText().toString().replace(".", ""));
            } catch (final Exception ex) {}
            if (this.owner.remainingMillis > 0) {
                this.owner.taiSlider.setPanelVisible(focused);
            }
            // No clamping happens on focus gain; the amount is set between setState(2) and
            // setState(0).
            this.owner.taiSlider.setState(2);
            this.owner.taiSlider.setAmount(cash);
            this.owner.taiSlider.setState(0);

            if (this.owner.remainingMillis > 0) {
                this.owner.xiuSlider.setPanelVisible(false);
                this.owner.taiActive = true;
                this.owner.xiuActive = false;
            }

        } else {
            try {
                cash = Long.valueOf(this.owner.taiInput.getText().toString().replace(".", ""));
            } catch (final Exception ex) {}
            // With maxBet 500000, a typed 1.000.000 becomes 500000. minBet is checked last, so it
            // wins if it ever exceeds maxBet.
            if (cash > this.owner.taiSlider.maxBet) {
                cash = this.owner.taiSlider.maxBet;
            }
            if (cash < this.owner.taiSlider.minBet) {
                cash = this.owner.taiSlider.minBet;
            }
            this.owner.taiSlider.setState(2);
            this.owner.taiSlider.setAmount(cash);
            this.owner.taiSlider.setState(0);
        }

        this.owner.submitBetAmounts();
    }

}
