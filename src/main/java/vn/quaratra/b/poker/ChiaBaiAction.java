/*
 * A one-shot scene2d action that plays the CHIABAI sound; act returns true, so it completes on its
 * first frame and can sit in an action sequence.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ChiaBaiAction extends Action {

    final PokerHkScreen owner;

    ChiaBaiAction(PokerHkScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
