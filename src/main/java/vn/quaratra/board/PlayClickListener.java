/*
 * Handles the play button. It swaps the visible button to pause, then calls play on the current
 * screen, which must be a BoardScreen.
 */
package vn.quaratra.board;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class PlayClickListener implements ActionCallback {
        final CoPhoLayer panel;

        PlayClickListener(CoPhoLayer cophoLayer) {
            this.panel = cophoLayer;
        }

        @Override
        public void actionPerformed(Object data) {
            AppLog.info("CoPhoLayer", "imgPlay click");
            this.panel.setPlayPauseState(false);
            ((BoardScreen) GameController.currentScreen).play();
        }
    }
