/*
 * Plays the dealing sound at the moment a card's stagger delay ends, just before the card starts
 * to move.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

final class DealFinishAction extends Action {
    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
