/*
 * Keeps the xiu bet input and its slider in step as the input gains or loses keyboard focus.
 * Gaining focus loads the typed amount into the slider unclamped and, while time remains, opens
 * the xiu panel and closes the tai one. Losing focus clamps the amount into the slider's minBet to
 * maxBet range before setting it.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

class XiuFocusListener extends FocusListener {

    final TaiXiuLayer owner;

    XiuFocusListener(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void keyboardFocusChanged(final FocusEvent event, final Actor actor, final boolean focused) {
        super.keyboardFocusChanged(event, actor, focused);
        // Used as is when the text cannot be parsed.
        long cash = this.owner.xiuSlider.minBet;
        if (focused) {
            try {
                // Dots are removed before parsing, so "25.000" becomes 25000. Empty or non-numeric
                // text throws, and the exception is swallowed so minBet is kept.
                cash = Long.valueOf(this.owner.xiuInput.getText().toString().replace(".", ""));
            } catch (final Exception ex) {}
            if (this.owner.remainingMillis > 0) {
                this.owner.xiuSlider.setPanelVisible(focused);
            }
            // The amount goes in between setState(2) and setState(0), without any clamping on
            // focus gain.
            this.owner.xiuSlider.setState(2);
            this.owner.xiuSlider.setAmount(cash);
            this.owner.xiuSlider.setState(0);

            if (this.owner.remainingMillis > 0) {
                this.owner.taiSlider.setPanelVisible(false);
                this.owner.taiActive = false;
                this.owner.xiuActive = true;
            }

        } else {
            try {
                cash = Long.valueOf(this.owner.xiuInput.getText().toString().replace(".", ""));
            } catch (final Exception ex) {}
            // With maxBet 500000, a typed 1.000.000 becomes 500000. minBet is checked last, so it
            // wins if it ever exceeds maxBet.
            if (cash > this.owner.xiuSlider.maxBet) {
                cash = this.owner.xiuSlider.maxBet;
            }
            if (cash < this.owner.xiuSlider.minBet) {
                cash = this.owner.xiuSlider.minBet;
            }
            this.owner.xiuSlider.setState(2);
            this.owner.xiuSlider.setAmount(cash);
            this.owner.xiuSlider.setState(0);
        }
    }

}
