/*
 * Callback that passes the seat and player model captured at construction to the screen's
 * showPlayerJoin, ignoring the argument it receives.
 */
package vn.quaratra.binh;

final class NotifySeatListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;
    final int seat;
    final vn.quaratra.models.PlayerModel player;

    NotifySeatListener(final vn.quaratra.binh.OpenPokerScreen screen, final int seat, final vn.quaratra.models.PlayerModel player) {
        this.table = screen;
        this.seat = seat;
        this.player = player;
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.table.showPlayerJoin(this.seat, this.player);
    }
}
