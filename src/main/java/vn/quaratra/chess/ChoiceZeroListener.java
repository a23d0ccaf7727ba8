/*
 * A promotion panel callback that sends move type 0 through the screen's trySendMoveType and then
 * removes promotionPanel.
 */
package vn.quaratra.chess;

import vn.me.a.screen.ActionCallback;

class ChoiceZeroListener implements ActionCallback {
    final ChessScreen screen;

    ChoiceZeroListener(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        this.screen.trySendMoveType((byte) 0);
        this.screen.promotionPanel.remove();
    }
}
