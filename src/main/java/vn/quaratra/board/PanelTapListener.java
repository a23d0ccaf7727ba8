/*
 * Toggles the panel on a tap of the touch strip: it hides when panelOpen is set and otherwise runs
 * an animated show. Either call is ignored while a slide is running.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.util.AppLog;

class PanelTapListener extends ActorGestureListener {
        final CoPhoLayer panel;

        PanelTapListener(CoPhoLayer panel) {
            this.panel = panel;
        }

        @Override
        public void tap(InputEvent event, float x, float y, int count, int button) {
            AppLog.info("CoPhoLayer", "tap listener");

            if (this.panel.panelOpen) {
                this.panel.hide();
            } else {
                this.panel.show(true);
            }
        }
    }
