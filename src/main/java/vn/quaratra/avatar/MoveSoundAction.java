/*
 * One-shot action that plays the CO_MOVE sound effect once and completes in that same frame,
 * without changing the actor.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

final class MoveSoundAction extends Action {
    @Override
    public boolean act(final float n) {
        GameController.playSound(SoundManager.SoundEffect.CO_MOVE);
        return true;
    }
}
