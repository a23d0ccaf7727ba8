/*
 * A promotion panel callback that sends move type 3 through the screen's trySendMoveType and then
 * removes promotionPanel.
 */
package vn.quaratra.chess;

import vn.me.a.screen.ActionCallback;

class ChoiceThreeListener implements ActionCallback {
    final ChessScreen screen;

    ChoiceThreeListener(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        this.screen.trySendMoveType((byte) 3);
        this.screen.promotionPanel.remove();
    }
}
