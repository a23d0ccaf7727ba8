/*
 * Clears a chosen piece's marked and selected flags, then stores the board's check resolution in
 * pending when checking is on and the piece is on the pending side; otherwise unchecks it.
 */
package vn.quaratra.board;

import vn.me.a.screen.ActionCallback;

class CheckListener implements ActionCallback {
    final BoardScreen board;

    CheckListener(BoardScreen board) {
        this.board = board;
    }

    @Override
    public void actionPerformed(Object object) {
        Piece piece = (Piece) object;
        piece.marked = false;
        piece.selected = false;
        if (this.board.checkEnabled && piece.side == this.board.pending.side) {
            this.board.pending.piece = this.board.resolveCheck(piece, this.board.pending.side, false);
        } else {
            piece.setChecked(false);
        }
    }
}
