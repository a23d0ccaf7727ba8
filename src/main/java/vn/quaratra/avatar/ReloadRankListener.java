/*
 * Callback that ignores its argument and refreshes the screen's chat panel.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class ReloadRankListener implements ActionCallback {
    final GameScreen gameScreen;

    ReloadRankListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object arg0) {
        gameScreen.chatPanel.refresh();

    }
}
