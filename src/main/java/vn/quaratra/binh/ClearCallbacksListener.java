/*
 * Ends the round's waiting state on the screen, then runs every callback deferred in
 * deferredActions with a null argument and empties the list.
 */
package vn.quaratra.binh;

final class ClearCallbacksListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;

    ClearCallbacksListener(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public void actionPerformed(final Object obj) {
        // The flags are cleared before the deferred callbacks run so they see the round as over;
        // clearing the list afterwards keeps each from running twice.
        this.table.playingRound = false;
        this.table.waitingForShow = false;
        for (final vn.me.a.screen.ActionCallback actionCallback : this.table.deferredActions) {
            actionCallback.actionPerformed(null);
        }
        this.table.deferredActions.clear();
    }
}
