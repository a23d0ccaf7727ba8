/*
 * Handles the pause button. It swaps the visible button back to play, then asks the current
 * screen, which must be a BoardScreen, to pause.
 */
package vn.quaratra.board;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class PauseClickListener implements ActionCallback {
        final CoPhoLayer panel;

        PauseClickListener(CoPhoLayer cophoLayer) {
            this.panel = cophoLayer;
        }

        @Override
        public void actionPerformed(Object data) {
            AppLog.info("CoPhoLayer", "imgPause click");
            this.panel.setPlayPauseState(true);
            ((BoardScreen) GameController.currentScreen).pause();
        }
    }
