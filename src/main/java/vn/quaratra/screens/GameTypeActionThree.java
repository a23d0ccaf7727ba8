/*
 * Registers a GameTypeActionThreeCallback as the parent screen's return listener, then begins a
 * controller transition, so the listener is in place before the transition starts.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class GameTypeActionThree implements ActionCallback {

    final GameTypeDispatchListener owner;
    GameTypeActionThree(GameTypeDispatchListener gameTypeDispatchListener) {
        owner = gameTypeDispatchListener;
    }


    @Override
    public void actionPerformed(Object obj) {
        owner.parent.screen.setReturnListener(new GameTypeActionThreeCallback(this));
        GameController.beginTransition();
    }
}
