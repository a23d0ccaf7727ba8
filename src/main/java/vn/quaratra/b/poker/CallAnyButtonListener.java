/*
 * Passes the call-any button to the screen's checkOnlyButton when a click leaves it checked. A
 * null argument or an unchecked button does nothing, and no command is sent.
 */
package vn.quaratra.b.poker;

import vn.me.a.screen.ActionCallback;

class CallAnyButtonListener implements ActionCallback {

    final PokerHkScreen owner;

    CallAnyButtonListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        if (obj != null && this.owner.callAnyButton.isChecked()) {
            this.owner.checkOnlyButton(this.owner.callAnyButton);
        }
    }

}
