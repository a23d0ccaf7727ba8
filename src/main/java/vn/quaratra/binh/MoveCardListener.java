/*
 * Callback that calls the screen's onPlayerLeave with the row and column captured at construction;
 * the argument it receives is ignored.
 */
package vn.quaratra.binh;

final class MoveCardListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;
    final int row;
    final int column;

    MoveCardListener(final vn.quaratra.binh.OpenPokerScreen screen, final int row, final int column) {
        this.table = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.table.onPlayerLeave(this.row, this.column);
    }
}
