package vn.quaratra.binh;

/**
 * Runs removePlayer with the four values captured at construction, in the same order. The callback
 * argument is ignored.
 */
final class SendActionListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen screen;
    final byte zone;
    final byte table;
    final int seat;
    final String playerName;

    SendActionListener(final vn.quaratra.binh.OpenPokerScreen screen, final byte zone, final byte table, final int seat, final String playerName) {
        this.screen = screen;
        this.zone = zone;
        this.table = table;
        this.seat = seat;
        this.playerName = playerName;
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.screen.removePlayer(this.zone, this.table, this.seat, this.playerName);
    }
}
