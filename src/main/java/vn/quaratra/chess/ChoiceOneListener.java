/*
 * A promotion panel callback that sends move type 1 through the screen's trySendMoveType and then
 * removes promotionPanel.
 */
package vn.quaratra.chess;

import vn.me.a.screen.ActionCallback;

class ChoiceOneListener implements ActionCallback {
    final ChessScreen screen;

    ChoiceOneListener(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        this.screen.trySendMoveType((byte) 1);
        this.screen.promotionPanel.remove();
    }
}
