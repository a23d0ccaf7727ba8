/*
 * Callback that removes the bonus effect from its parent and resets the screen's pending balance
 * to zero.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class HideBottomGroupListener implements ActionCallback {
    final GameScreen gameScreen;

    HideBottomGroupListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object arg0) {
        gameScreen.bonusEffect.remove();
        gameScreen.pendingBalance = 0;
    }
}
