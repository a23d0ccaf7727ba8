/*
 * Waits for the game's assets, then enters the game hall for gameId through ScreenEnterCallback.
 */
package vn.quaririx.iwin;

import vn.me.a.screen.ActionCallback;

final class ChannelEntryCallback implements ActionCallback {
    final byte gameId;

    ChannelEntryCallback(byte gameId) {
        this.gameId = gameId;
    }

    @Override
    public void actionPerformed(Object param) {
        ActionCallback tableSync = new ScreenEnterCallback(this);
        // Queued until the assets finish loading, else run at once with null.
        if (!GameController.game.assets.isLoaded) {
            GameController.game.assets.whenLoaded(tableSync);
        } else {
            tableSync.actionPerformed(null);
        }
    }
}
