/*
 * Callback that takes the game from the game controller's static field rather than from its owner,
 * and calls reload on that game's resource manager.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ActionCallback;

class XamReloadListener implements ActionCallback {
    final XamActionListener owner;
    XamReloadListener(XamActionListener xamActionListener) {
        owner = xamActionListener;
    }

    @Override
    public void actionPerformed(Object obj) {
        IWinGame game = GameController.game;
        game.resourceManager.reload();
    }
}
