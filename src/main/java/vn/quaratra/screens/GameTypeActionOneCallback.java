/*
 * Return listener that follows owner, dispatcher and parent screen to the game object and calls
 * reload on its resource manager, ignoring its argument.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class GameTypeActionOneCallback implements ActionCallback {
    final GameTypeActionOne owner;
    GameTypeActionOneCallback(GameTypeActionOne gameTypeActionOne) {
        owner = gameTypeActionOne;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = owner.owner.parent.screen.game;
        game.resourceManager.reload();
    }
}
