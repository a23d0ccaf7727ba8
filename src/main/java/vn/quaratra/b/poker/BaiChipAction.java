/*
 * A one-shot scene2d action that plays the BAI_CHIP sound; act returns true, so it finishes on its
 * first frame and can sit inside an action sequence.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class BaiChipAction extends Action {

    final PokerHkScreen owner;

    BaiChipAction(PokerHkScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
        return true;
    }
}
