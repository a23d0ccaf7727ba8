/*
 * Return listener that follows owner, dispatcher and parent screen to the game object and calls
 * reset on its resource manager, ignoring the argument.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class GameTypeActionNineCallback implements ActionCallback {
    final GameTypeActionNine owner;
    GameTypeActionNineCallback(GameTypeActionNine gameTypeActionNine) {
        owner = gameTypeActionNine;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = owner.owner.parent.screen.game;
        game.resourceManager.reset();
    }
}
