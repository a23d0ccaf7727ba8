/*
 * Return listener that follows owner, dispatcher and parent screen to the game object and calls
 * load on its resource manager, ignoring its argument.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class GameTypeActionTenCallback implements ActionCallback {
    final GameTypeActionTen owner;
    GameTypeActionTenCallback(GameTypeActionTen gameTypeActionTen) {
        owner = gameTypeActionTen;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = owner.owner.parent.screen.game;
        game.resourceManager.load();
    }
}
