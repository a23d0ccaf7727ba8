/*
 * Scene2d action run once per dealt card: it turns its Card actor face up, clears the dealing flag
 * and plays the deal sound.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.services.SoundManager;

class DealCardAction extends Action {
    final XamScreen screen;

    DealCardAction(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public boolean act(float f) {
        ((Card) this.getActor()).setFaceUp(true);
        this.screen.dealing = false;
        this.screen.dealCount++;
        // Ten calls make a full deal, matching the ten card bytes of the deal message; the tenth
        // resets the counter and calls finishRound.
        if (this.screen.dealCount >= 10) {
            this.screen.dealCount = 0;
            this.screen.finishRound();
        }
        GameController.playSound(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
