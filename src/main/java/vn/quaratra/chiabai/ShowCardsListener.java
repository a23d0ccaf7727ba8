/*
 * Sort button callback: when the local player's hand exists and holds cards, it sorts them with
 * CardRules.sortByRank, stops the sort button's actions and lays the hand out again; otherwise it
 * does nothing.
 */
package vn.quaratra.chiabai;

import vn.quaratra.avatar.CardRules;
import vn.quaratra.tienlen.CardHand;
import vn.me.a.screen.ActionCallback;

class ShowCardsListener implements ActionCallback {
    final XamScreen screen;

    ShowCardsListener(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public void actionPerformed(Object object) {
        if (this.screen.myPlayerInfo != null) {
            CardHand cardHand = (CardHand) this.screen.myPlayerInfo;
            if (cardHand.cards != null && cardHand.cards.size != 0) {
                CardRules.sortByRank(cardHand.cards);
                this.screen.sortButton.clearActions();
                this.screen.layoutCards(true);
            }
        }
    }
}
