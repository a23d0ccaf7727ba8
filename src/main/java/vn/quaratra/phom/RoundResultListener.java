/*
 * Runs only when the clicked data is a Card. It calls getSelectedCards on the CardPhomBox,
 * ignoring the return value, then passes the box's selectedCards field to its listener, if one is
 * set.
 */
package vn.quaratra.phom;

import vn.quaratra.avatar.Card;
import vn.me.a.screen.ActionCallback;

class RoundResultListener implements ActionCallback {
    final CardPhomBox owner;

    RoundResultListener(CardPhomBox owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object data) {
        if ((data instanceof Card)) {
            this.owner.getSelectedCards();

            if (this.owner.listener != null) {
                this.owner.listener.actionPerformed(this.owner.selectedCards);
            }
        }
    }
}
