/*
 * Return listener that follows owner, dispatcher and parent screen to the game object and calls
 * reload on its resource manager, ignoring the argument.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class GameTypeActionSevenCallback implements ActionCallback {
    final GameTypeActionSeven owner;
    GameTypeActionSevenCallback(GameTypeActionSeven gameTypeActionSeven) {
        owner = gameTypeActionSeven;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = owner.owner.parent.screen.game;
        game.resourceManager.reload();
    }
}
