/*
 * Callback that logs, then turns the screen's timer display on with showTimer(true); the argument
 * it receives is ignored.
 */
package vn.quaratra.binh;

final class StartTimeListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;

    StartTimeListener(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public void actionPerformed(final Object obj) {

        vn.me.util.AppLog.info("OpenPokerScreen", "OnUpdateStartTime true");
        this.table.showTimer(true);

    }
}
