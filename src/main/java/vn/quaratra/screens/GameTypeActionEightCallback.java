/*
 * Return listener that follows owner, dispatcher and parent screen to the game object and calls
 * clear on its resource manager, ignoring the argument.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class GameTypeActionEightCallback implements ActionCallback {
    final GameTypeActionEight owner;

    GameTypeActionEightCallback(GameTypeActionEight gameTypeActionEight) {
        owner = gameTypeActionEight;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = owner.owner.parent.screen.game;
        game.resourceManager.clear();
    }
}
