/*
 * Passes the screen's checkButton to checkOnlyButton when a click leaves it checked. A null
 * argument does nothing, and no command is sent.
 */
package vn.quaratra.b.poker;

import vn.me.a.screen.ActionCallback;

class CheckBoxNListener implements ActionCallback {

    final PokerHkScreen owner;

    CheckBoxNListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        if (obj != null && this.owner.checkButton.isChecked()) {
            this.owner.checkOnlyButton(this.owner.checkButton);
        }
    }

}
