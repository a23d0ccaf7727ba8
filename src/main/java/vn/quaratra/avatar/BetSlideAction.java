/*
 * One-shot action that BetSliderLayer.open queues after a short delay. It parks the money label at
 * the right edge and eases it beside the track at knob height over 0.1 s. In level mode it then
 * reapplies the slider range and start position. Returning true ends the action after this single
 * frame.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.me.a.screen.AbstractScreen;

class BetSlideAction extends Action {
    final BetSliderLayer layer;
    final Interpolation easing;
    final long startBet;

    BetSlideAction(BetSliderLayer layer, Interpolation easing, long startBet) {
        this.layer = layer;
        this.easing = easing;
        this.startBet = startBet;
    }

    @Override
    public boolean act(float delta) {
        this.layer.moneyLabel.setX(AbstractScreen.VIEWPORT_WIDTH);
        this.layer.moneyLabel.clearActions();
        this.layer.moneyLabel.addAction(Actions.moveTo(this.layer.panel.getX() + this.layer.trackImage.getX() - this.layer.moneyLabel.getWidth() / 2.0F - this.layer.padding, this.layer.slider.knobY, 0.1F, this.easing));
        this.layer.dirty = false;
        // Example: startBet 4000 maps to index 4 (5000); since 5000 differs from 4000 and is below
        // a maxBet of 50000, dirty becomes true.
        if (this.layer.minBet >= this.layer.thresholdBet) {
            this.layer.slider.setRange(this.layer.indexOfLevel(this.layer.minBet), this.layer.indexOfLevel(this.layer.maxBet));
            this.layer.slider.setValue(this.layer.indexOfLevel(this.startBet));
            if (BetSliderLayer.BET_LEVELS[this.layer.indexOfLevel(this.startBet)] != this.startBet && BetSliderLayer.BET_LEVELS[this.layer.indexOfLevel(this.startBet)] < this.layer.maxBet) {
                this.layer.dirty = true;
            }
        }

        return true;
    }
}
