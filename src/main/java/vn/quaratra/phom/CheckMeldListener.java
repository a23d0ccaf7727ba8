package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.avatar.Card;
import vn.me.a.screen.ActionCallback;

class CheckMeldListener
        implements ActionCallback {
    private Array<Card> cards;
    final PhomSoLoScreen owner;

    CheckMeldListener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object data) {
        // data must be an Array of cards; any other type throws ClassCastException.
        this.cards = ((Array) data);
        // btnSixth can show only with buzz enabled, no game running, no phom down and at least
        // three cards; otherwise it is hidden.
        if ((this.owner.isBuzzEnabled) && (!this.owner.isGameRunning) && (this.cards.size >= 3) && (!this.owner.hasPhomDown)) {
            Array selectedCards;
            if (this.owner.hasPhomDown) {
                selectedCards = this.owner.phomBoxes[0].getFreeSelectedIds();
            } else {
                selectedCards = this.owner.phomBoxes[0].getSelectedIds();
            }
            // The button is only shown when the hand can still form a meld
            if (selectedCards.size >= 3) {
                Array<Meld> combinations = new Array<>();
                Array<Byte> next = new Array<>();
                // combinations and next are scratch outputs dropped here; only the boolean decides
                // visibility. With fewer than three selected cards, the button is hidden.
                if (Meld.createMeld(selectedCards, this.owner.eatenCards, this.owner.dealtCards, combinations, next, true)) {
                    this.owner.btnSixth.setVisible(true);
                } else {
                    this.owner.btnSixth.setVisible(false);
                }
            } else {
                this.owner.btnSixth.setVisible(false);
            }
        } else {
            this.owner.btnSixth.setVisible(false);
        }
    }
}
