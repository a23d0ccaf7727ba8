/*
 * Runs when the card selection changes and decides whether the poong and skip buttons show, from
 * the screen's buzz and running flags and the selected cards passed as data.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.avatar.Card;
import vn.me.a.screen.ActionCallback;

class PhomSelectionListener implements ActionCallback {
    private Array<Card> selectedCards;
    final PhomScreen screen;

    PhomSelectionListener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(final Object data) {
        this.selectedCards = (Array<Card>) data;
        // Poong needs buzz enabled, no game running, at least three selected cards and phomDown
        // false; any other case hides it.
        if (this.screen.isBuzzEnabled && !this.screen.isGameRunning && this.selectedCards.size >= 3 && !this.screen.phomDown) {
            final Array<Byte> poongCards;
            if (this.screen.phomDown) {
                poongCards = this.screen.cardBoxes[0].getFreeSelectedIds();
            }
            else {
                poongCards = this.screen.cardBoxes[0].getSelectedIds();
            }
            // With fewer than three ids the button keeps its earlier visibility. Otherwise
            // createMeld over the ids, myEatCards and myDealCards decides it.
            if (poongCards.size >= 3) {
                final Array<Meld> poongMelds = new Array<Meld>();
                final Array<Byte> poongRedundantCards = new Array<Byte>();
                if (Meld.createMeld(poongCards, this.screen.myEatCards, this.screen.myDealCards, poongMelds, poongRedundantCards, true)) {
                    this.screen.btnPoong.setVisible(true);
                }
                else {
                    this.screen.btnPoong.setVisible(false);
                }
            }
        }
        else {
            this.screen.btnPoong.setVisible(false);
        }
        // Skip needs only one selected card, so two selected cards show skip while poong stays
        // hidden.
        this.screen.btnSkip.setVisible(this.screen.isBuzzEnabled && !this.screen.isGameRunning && this.selectedCards.size > 0);
    }
}
