/*
 * TimerTask that calls back() on the game screen when its flag is set and otherwise does nothing.
 * When scheduled on a java.util.Timer, it runs on that timer's thread.
 */
package vn.quaratra.avatar;

import java.util.TimerTask;

class DelayedBackTask extends TimerTask {
    final GameScreen gameScreen;
    final boolean goBack;

    DelayedBackTask(GameScreen gameScreen, boolean goBack) {
        this.gameScreen = gameScreen;
        this.goBack = goBack;
    }

    @Override
    public void run() {
        if (goBack)
            gameScreen.back();
    }
}
