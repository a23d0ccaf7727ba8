/*
 * Scene2d action that, on its first act, plays the CHIABAI_CHAM sound, removes every played-card
 * actor from its parent and makes every pile card visible again, then finishes by returning true.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.services.SoundManager;

class ClearTableAction extends Action {
    final XamScreen screen;

    ClearTableAction(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public boolean act(float f) {
        GameController.playSound(SoundManager.SoundEffect.CHIABAI_CHAM);
        int  n = 0;
        while (n < this.screen.playedCards.size) {
            this.screen.playedCards.get(n).remove();
            ++n;
        }

        n = 0;
        // Pile cards stay in pileCards; only their visibility changes.
        while (n < this.screen.pileCards.size) {
            Card card = this.screen.pileCards.get(n);
            card.setVisible(true);
            ++n;
        }

        return true;
    }
}
