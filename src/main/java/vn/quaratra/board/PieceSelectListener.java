package vn.quaratra.board;

import vn.me.a.screen.ActionCallback;

/**
 * A piece's onSelect: shows the cells the picked piece may go to; while a check is pending the
 * check listener then re-evaluates it (and keeps a piece of the checked side selected).
 */
class PieceSelectListener implements ActionCallback {
    final BoardScreen screen;
    final CheckListener checkListener;

    PieceSelectListener(BoardScreen screen, CheckListener checkListener) {
        this.screen = screen;
        this.checkListener = checkListener;
    }

    @Override
    public void actionPerformed(Object object) {
        Piece piece = (Piece) object;
        this.screen.showTargets(piece);
        if (this.screen.checkEnabled) {
            this.checkListener.actionPerformed(piece);
        }
    }
}
