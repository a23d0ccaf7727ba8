/*
 * A promotion panel callback that sends move type 2 through the screen's trySendMoveType and then
 * removes promotionPanel.
 */
package vn.quaratra.chess;

import vn.me.a.screen.ActionCallback;

class ChoiceTwoListener implements ActionCallback {
    final ChessScreen screen;

    ChoiceTwoListener(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        this.screen.trySendMoveType((byte) 2);
        this.screen.promotionPanel.remove();
    }
}
