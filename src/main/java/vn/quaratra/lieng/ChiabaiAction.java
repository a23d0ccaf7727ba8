/*
 * A one-shot stage action that plays the CHIABAI sound and finishes in the same frame by returning
 * true; the screen is only stored.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ChiabaiAction extends Action {

    final LiengScreen screen;

    ChiabaiAction(LiengScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
