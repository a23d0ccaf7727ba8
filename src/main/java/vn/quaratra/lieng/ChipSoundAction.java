/*
 * A one-shot stage action that plays the chip sound when reached and completes in the same frame
 * by returning true, changing no screen state.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ChipSoundAction extends Action {

    final LiengScreen screen;

    ChipSoundAction(final LiengScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
        return true;
    }
}
