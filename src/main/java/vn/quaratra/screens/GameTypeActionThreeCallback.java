/*
 * Return listener that follows owner, dispatcher and parent screen to the game object and calls
 * unload on its resource manager, ignoring the argument.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class GameTypeActionThreeCallback implements ActionCallback {
    final GameTypeActionThree owner;
    GameTypeActionThreeCallback(GameTypeActionThree gameTypeActionThree) {
        owner = gameTypeActionThree;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = owner.owner.parent.screen.game;
        game.resourceManager.unload();
    }
}
