/*
 * Waits until the game's assets are loaded, then runs ScreenLoadCallbackNext to open the game room
 * for gameId; if they are already loaded it runs at once with null.
 */
package vn.quaririx.iwin;

import vn.me.a.screen.ActionCallback;

final class ScreenLoadCallback implements ActionCallback {
    final byte gameId;

    ScreenLoadCallback(byte gameId) {
        this.gameId = gameId;
    }

    @Override
    public void actionPerformed(Object param) {
        ActionCallback tableSync = new ScreenLoadCallbackNext(this);
        if (!GameController.game.assets.isLoaded) {
            GameController.game.assets.whenLoaded(tableSync);
        } else {
            tableSync.actionPerformed(null);
        }
    }
}
