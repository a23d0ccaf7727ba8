/*
 * One-shot action that plays the BAI_BAY_LEN sound effect when first run and completes in that
 * same frame.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

final class DealSoundAction extends Action {
    @Override
    public boolean act(final float n) {
        GameController.playSound(SoundManager.SoundEffect.BAI_BAY_LEN);
        return true;
    }
}
