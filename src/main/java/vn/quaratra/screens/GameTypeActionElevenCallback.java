/*
 * Return listener that follows owner, dispatcher and parent screen to the game object and calls
 * dispose on its resource manager, ignoring the argument.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class GameTypeActionElevenCallback implements ActionCallback {
    final GameTypeActionEleven owner;
    GameTypeActionElevenCallback(GameTypeActionEleven gameTypeActionEleven) {
        owner = gameTypeActionEleven;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = owner.owner.parent.screen.game;
        game.resourceManager.dispose();
    }
}
