/*
 * Stops any actions running on the card count label, then requests a quick play for the screen's
 * zone and table ids; the callback argument is ignored.
 */
package vn.quaratra.binh;

final class ClearTableListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;

    ClearTableListener(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.table.cardCountLabel.clearActions();
        vn.quaratra.board.command.BoardCommands.quickPlay(this.table.zoneId, this.table.tableId);
    }
}
