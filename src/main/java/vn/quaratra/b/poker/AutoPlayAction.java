/*
 * A one-shot scene2d action: when the owning poker screen has isBuzzEnabled set, it marks the
 * round over and shows the waiting label.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

class AutoPlayAction extends Action {

    final PokerHkScreen owner;

    AutoPlayAction(PokerHkScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        if (owner.isBuzzEnabled) {
            owner.isRoundOver = true;
            owner.showWaitingLabel();
        }
        return true;
    }
}
