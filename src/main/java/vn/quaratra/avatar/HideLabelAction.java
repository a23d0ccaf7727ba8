/*
 * Keeps the layer's money label at the slider knob's height. act returns false, so it runs again
 * each frame until the label's actions are cleared.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideLabelAction extends Action {
    final BetSliderLayer layer;

    HideLabelAction(BetSliderLayer layer) {
        this.layer = layer;
    }

    @Override
    public boolean act(float delta) {
        this.layer.moneyLabel.setY(this.layer.slider.knobY);
        return false;
    }
}
