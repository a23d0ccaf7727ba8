/*
 * Callback that makes the screen replay its queued updates, ignoring the argument it receives.
 */
package vn.quaratra.binh;

final class RefreshTableListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;

    RefreshTableListener(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.table.replayQueuedUpdates();
    }
}
