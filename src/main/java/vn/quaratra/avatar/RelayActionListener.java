/*
 * Forwards to the screen's cancelListener with null data. The field is read at call time, so it
 * uses whatever listener is set then.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class RelayActionListener implements ActionCallback {
    final GameScreen gameScreen;

    RelayActionListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object arg0) {
        if (gameScreen.cancelListener != null) {
            gameScreen.cancelListener.actionPerformed(null);
        }
    }
}
