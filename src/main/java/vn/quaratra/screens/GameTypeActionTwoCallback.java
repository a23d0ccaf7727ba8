/*
 * Return listener that follows owner, dispatcher and parent screen to the game object and calls
 * release on its resource manager.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class GameTypeActionTwoCallback implements ActionCallback {
    final GameTypeActionTwo owner;
    GameTypeActionTwoCallback(GameTypeActionTwo action) {
        owner = action;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = owner.owner.parent.screen.game;
        game.resourceManager.release();
    }
}
