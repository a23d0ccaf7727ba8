/*
 * Scene2d action that plays the CHIABAI sound effect; act returns true, so the action finishes on
 * its first frame and the sound plays once per run.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ChiabaiSoundAction extends Action {
    final XamScreen screen;

    ChiabaiSoundAction(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public boolean act(float f) {
        GameController.playSound(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
