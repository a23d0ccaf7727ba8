/*
 * Wraps one BinhScreen.removePlayer request as an ActionCallback, so it can be handed to code that
 * fires callbacks.
 */
package vn.quaratra.binh;

import vn.me.a.screen.ActionCallback;

/**
 * Captures removePlayer's arguments at creation. The object passed to actionPerformed is ignored.
 */
class SendActionCallback implements ActionCallback {
    final BinhScreen screen;
    final byte zone;
    final byte table;
    final int seat;
    final String playerName;

    SendActionCallback(BinhScreen screen, byte zone, byte table, int seat, String playerName) {
        this.screen = screen;
        this.zone = zone;
        this.table = table;
        this.seat = seat;
        this.playerName = playerName;
    }

    @Override
    public void actionPerformed(Object object) {
        // Each call sends the same four values, so firing the callback twice requests the same
        // removal twice.
        screen.removePlayer(zone, table, seat, playerName);
    }
}
