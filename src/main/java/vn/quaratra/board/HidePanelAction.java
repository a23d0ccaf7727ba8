/*
 * Final step of hide's slide sequence, run once the panel has finished moving. It turns the handle
 * back to 90 degrees and clears panelOpen. In mode 1 it places touchArea with its top on the
 * layer's top edge. It then aligns the cover to the handle top and re-arms transitioning.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

class HidePanelAction extends Action {
        final CoPhoLayer panel;

        HidePanelAction(CoPhoLayer panel) {
            this.panel = panel;
        }

        @Override
        public boolean act(float delta) {
            this.panel.handle.clearActions();
            RotateToAction rotate = Actions.rotateTo(90, 0.3f);
            this.panel.handle.addAction(rotate);
            this.panel.panelOpen = false;
            if (this.panel.mode == 1) {
                this.panel.touchArea.setPosition(this.panel.touchArea.getX(), this.panel.getHeight() - this.panel.touchArea.getHeight());
            }
            this.panel.coverImage.setPosition(this.panel.coverImage.getX(), this.panel.handle.getTop());
            this.panel.transitioning = true;
            // Returning true completes the action on its first act call.
            return true;
        }
    }
