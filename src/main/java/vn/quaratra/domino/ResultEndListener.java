/*
 * Runs when the result display ends. It clears resultShown, animates the scores from the stored
 * StopObject, then runs every queued tile animation under every key with zero delta. The map is
 * cleared afterwards so none of them run a second time.
 */
package vn.quaratra.domino;

import iwin.vn.json.message.domino.StopObject;

import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class ResultEndListener implements ActionCallback {
    final DominoScreen screen;
    final StopObject stopObject;

    ResultEndListener(DominoScreen screen, StopObject stopObject) {
        this.screen = screen;
        this.stopObject = stopObject;
    }

    @Override
    public void actionPerformed(Object data) {
        AppLog.error("DominoScreen", "show kết quả xong!");
        screen.resultShown = false;
        screen.animateScores(stopObject.dominoPlayers);
        for (int i = 0; i < screen.pendingTileAnimations.size; i++) {
            for (int j = 0; j < screen.pendingTileAnimations.getValueAt(i).size; j++) {
                screen.pendingTileAnimations.getValueAt(i).get(j).act(0);
            }
        }
        screen.pendingTileAnimations.clear();
    }
}
