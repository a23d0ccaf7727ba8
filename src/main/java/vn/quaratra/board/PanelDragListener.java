/*
 * Lets the user drag the panel through the touch strip. Each drag event moves the panel by the
 * finger's vertical change. Once the panel crosses set bounds, the drag hands off to show or hide
 * and stops moving the panel. Releasing while still dragging either hides the panel or springs it
 * back to y 0.
 */
package vn.quaratra.board;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import vn.me.util.AppLog;

class PanelDragListener extends DragListener {
        final CoPhoLayer panel;
        /**
         * dragStartY and lastY use -1 to mean that no position has been recorded; lastY is reset
         * on release.
         */
        float dragStartY = -1;
        float lastY = -1;
        boolean dragging = false;

        PanelDragListener(CoPhoLayer panel) {
            this.panel = panel;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            AppLog.info("CoPhoLayer", "imgDownToShowCoPho click");

            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void dragStart(InputEvent event, float x, float y, int pointer) {
            super.dragStart(event, x, y, pointer);
            dragStartY = y;
            dragging = true;
            AppLog.info("CoPhoLayer", "dragStart ");
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            super.touchDragged(event, x, y, pointer);
            // On the first move after dragStart, the step is measured from the start point.
            if (lastY == -1) {
                lastY = dragStartY;
            }
            if (dragging) {
                this.panel.panel.setPosition(this.panel.panel.getX(), this.panel.panel.getY() + (y - lastY));
            }
            lastY = y;

            // Fires show while the finger is below its start and the panel's y lies between half
            // the layer height and one handle-height below the top, for example between 240 and
            // 440 for a 480 layer and a 40 handle.
            if (dragging
                    && (this.panel.panel.getY() < this.panel.getHeight() - this.panel.handle.getHeight() || y
                    - dragStartY > this.panel.handle.getHeight() / 6)
                    && this.panel.panel.getY() > this.panel.getHeight() / 2
                    && y - dragStartY < 0) {
                this.panel.show(true);
                dragging = false;
            }
            // Fires hide while the finger is above its start and the panel is below half the layer
            // height. The panel's y must also exceed one handle-height, or the finger must have
            // risen more than a sixth of one.
            if (dragging
                    && (this.panel.panel.getY() > panel.handle.getHeight() || y
                    - dragStartY > this.panel.handle.getHeight() / 6)
                    && this.panel.panel.getY() < this.panel.getHeight() / 2
                    && y - dragStartY > 0) {
                this.panel.hide();
                dragging = false;
            }
            AppLog.info("CoPhoLayer", "TouchdragDrag ");
        }

        @Override
        public void dragStop(InputEvent event, float x, float y, int pointer) {
            super.dragStop(event, x, y, pointer);
            // A net upward release hides the panel. Any other release slides it back to y 0
            // without changing panelOpen.
            if (dragging && y - dragStartY > 0) {
                this.panel.hide();
            } else if (dragging) {
                Interpolation.SwingOut swingIn = new Interpolation.SwingOut(0.5f);
                MoveToAction panelMove = Actions.moveTo(this.panel.panel.getX(), 0, 1.2f, swingIn);
                this.panel.panel.addAction(panelMove);
            }
            dragging = false;
            lastY = -1;
            AppLog.info("CoPhoLayer", "dragDragStop ");
        }
    }
