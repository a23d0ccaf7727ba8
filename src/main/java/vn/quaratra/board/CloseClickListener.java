/*
 * Handles the close button created in showSongInfo by logging and then closing the current screen,
 * which must be a BoardScreen for the cast to succeed.
 */
package vn.quaratra.board;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class CloseClickListener implements ActionCallback {
        final CoPhoLayer panel;

        CloseClickListener(CoPhoLayer cophoLayer) {
            this.panel = cophoLayer;
        }

        @Override
        public void actionPerformed(Object data) {
            AppLog.info("CoPhoLayer", "close click");

            ((BoardScreen) GameController.currentScreen).close();
        }
    }
