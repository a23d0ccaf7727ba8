/*
 * A scene2d Action that sets the parent's amount label Y to the slider's knobY on each act call.
 * Returning false keeps it running every frame until it is removed.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

class PotLabelAction extends Action {
    final BetPanel parent;

    PotLabelAction(BetPanel parent) {
        this.parent = parent;
    }

    @Override
    public boolean act(float delta) {
        this.parent.amountLabel.setY(this.parent.slider.knobY);
        return false;
    }
}
