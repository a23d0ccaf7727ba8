/*
 * Change listener that createWidgets keeps as the slider's only instance. Each change rewrites the
 * money label, and it marks the layer dirty when the slider's integer value departs from the bet
 * passed to open.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.me.util.AppLog;

class SliderChangeListener extends ChangeListener {
    final BetSliderLayer layer;

    SliderChangeListener(BetSliderLayer layer) {
        this.layer = layer;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        AppLog.info("BetSliderLayer", "sliderMoney changed");
        // Level mode shows the capped amount from getCurrentBet; raw mode shows the slider value
        // itself.
        if (this.layer.minBet >= this.layer.thresholdBet) {
            this.layer.moneyLabel.setText("" + this.layer.formatMoney(this.layer.getCurrentBet()));
        } else {
            this.layer.moneyLabel.setText("" + (int)this.layer.slider.getValue());
        }

        if (this.layer.currentBet != (int)this.layer.slider.getValue()) {
            this.layer.dirty = true;
        }

    }
}
