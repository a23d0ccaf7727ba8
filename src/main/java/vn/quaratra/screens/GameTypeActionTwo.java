/*
 * Registers a GameTypeActionTwoCallback as the parent screen's return listener, then begins a
 * controller transition, so the listener is in place before the transition starts.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class GameTypeActionTwo implements ActionCallback {

    final GameTypeDispatchListener owner;
    GameTypeActionTwo(GameTypeDispatchListener gameTypeDispatchListener) {
        owner = gameTypeDispatchListener;
    }

    @Override
    public void actionPerformed(Object obj) {
        owner.parent.screen.setReturnListener(new GameTypeActionTwoCallback(this));
        GameController.beginTransition();
    }
}
