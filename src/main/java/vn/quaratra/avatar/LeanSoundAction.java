/*
 * One-shot action that switches the Domino to region drawing, turns it 8 degrees clockwise and
 * plays the CO_MOVE sound, all in one frame.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.domino.Domino;
import vn.quaratra.services.SoundManager;

final class LeanSoundAction extends Action {
    final Domino target;

    LeanSoundAction(final Domino target) {
        this.target = target;
    }

    @Override
    public boolean act(final float n) {
        this.target.setUseRegion(true);
        this.target.setRotation(-8.0f);
        GameController.playSound(SoundManager.SoundEffect.CO_MOVE);
        return true;
    }
}
