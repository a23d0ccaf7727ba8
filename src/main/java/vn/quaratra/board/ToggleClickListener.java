/*
 * Handles clicks on the panel's handle the same way as a tap on the touch strip: it hides when
 * panelOpen is set and otherwise runs an animated show.
 */
package vn.quaratra.board;

import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class ToggleClickListener implements ActionCallback {
        final CoPhoLayer panel;

        ToggleClickListener(CoPhoLayer panel) {
            this.panel = panel;
        }

        @Override
        public void actionPerformed(Object data) {
            AppLog.info("CoPhoLayer", "imgDownToShowCoPho click");

            if (this.panel.panelOpen) {
                this.panel.hide();
            } else {
                this.panel.show(true);
            }
        }
    }
