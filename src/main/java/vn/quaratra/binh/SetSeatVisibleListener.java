/*
 * Callback that passes the index and flag captured at construction to the screen's onPlayerReady;
 * the argument it receives is ignored.
 */
package vn.quaratra.binh;

final class SetSeatVisibleListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;
    final int index;
    final boolean enabled;

    SetSeatVisibleListener(final vn.quaratra.binh.OpenPokerScreen screen, final int index, final boolean enabled) {
        this.table = screen;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.table.onPlayerReady(this.index, this.enabled);
    }
}
