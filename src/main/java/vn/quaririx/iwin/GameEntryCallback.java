/*
 * Waits until the game's assets are loaded, then runs TableSync to route to the screen for gameId;
 * if they are already loaded it runs at once with null.
 */
package vn.quaririx.iwin;

import vn.me.a.screen.ActionCallback;

final class GameEntryCallback implements ActionCallback {
    final byte gameId;

    GameEntryCallback(byte gameId) {
        this.gameId = gameId;
    }

    @Override
    public void actionPerformed(Object param) {
        ActionCallback tableSync = new TableSync(this);
        if (!GameController.game.assets.isLoaded) {
            GameController.game.assets.whenLoaded(tableSync);
        } else {
            tableSync.actionPerformed(null);
        }
    }
}
