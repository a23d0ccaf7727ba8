/*
 * Final step of show's slide sequence. It turns the handle to -90 degrees and sets panelOpen, and
 * in mode 1 it moves touchArea to y 0. It then puts the cover at y 0 and re-arms transitioning so
 * later show or hide calls are accepted.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

class ShowPanelAction extends Action {
        final CoPhoLayer panel;

        ShowPanelAction(CoPhoLayer panel) {
            this.panel = panel;
        }

        @Override
        public boolean act(float delta) {
            this.panel.handle.clearActions();
            RotateToAction rotate = Actions.rotateTo(-90, 0.3f);
            this.panel.handle.addAction(rotate);
            this.panel.panelOpen = true;
            if (this.panel.mode == 1) {
                this.panel.touchArea.setPosition(this.panel.touchArea.getX(), 0);
            }

            this.panel.transitioning = true;
            this.panel.coverImage.setPosition(this.panel.coverImage.getX(), 0);
            return true;
        }

    }
