/*
 * One-shot action that plays BAI_BAY_LEN once and completes at once, with the same behavior as
 * DealSoundAction.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

final class DealStartSoundAction extends Action {
    @Override
    public boolean act(final float n) {
        GameController.playSound(SoundManager.SoundEffect.BAI_BAY_LEN);
        return true;
    }
}
