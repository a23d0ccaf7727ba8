/*
 * Forwards the callback to the owner screen's leaveBoard, ignoring the source argument.
 */
package vn.quaratra.b.poker;

import vn.me.a.screen.ActionCallback;

class ExitListener implements ActionCallback {
    final PokerHkScreen owner;

    ExitListener(PokerHkScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object source) {
        this.owner.leaveBoard();
    }
}
