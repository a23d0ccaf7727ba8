/*
 * Scene2d action that plays the CHIABAI_CHAM sound, takes the given cards out of a hand, clears
 * the played cards from the table and shows the pile cards, then lays out and re-enables the
 * cards; returning true ends it after one act.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.services.SoundManager;

class ShowResultAction extends Action {
    final XamScreen screen;
    final byte[] pileIndices;
    final CardHand handCards;

    ShowResultAction(XamScreen tienLenScreen, byte[] pileIndices, CardHand handCards) {
        super();
        this.screen = tienLenScreen;
        this.pileIndices = pileIndices;
        this.handCards = handCards;
    }

    @Override
    public boolean act(float f) {
        GameController.playSound(SoundManager.SoundEffect.CHIABAI_CHAM);
        // Each byte of pileIndices is passed to removeCardById as the id to drop from
        // handCards.cards.
        for (int i = 0; i < this.pileIndices.length; ++i) {
            this.screen.removeCardById(this.pileIndices[i], this.handCards.cards);
        }

        int n = 0;
        while (n < this.screen.playedCards.size) {
            this.screen.playedCards.get(n).remove();
            ++n;
        }

        n = 0;
        while (n < this.screen.pileCards.size) {
            this.screen.pileCards.get(n).setVisible(true);

            ++n;
        }

        this.screen.layoutCards(true);
        this.screen.enableCards();
        return true;
    }
}
