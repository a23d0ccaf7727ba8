/*
 * Handles taps on rows of the move list. Outside mode 1 it shows the play button, selects the
 * tapped row while holding the list's scroll offset, and asks the current BoardScreen to select
 * that cell.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class CellTapListener extends ActorGestureListener {
        final CoPhoLayer panel;

        CellTapListener(CoPhoLayer panel) {
            this.panel = panel;
        }

        @Override
        public void tap(InputEvent event, float x, float y, int count,
                        int button) {
            // Row taps are ignored in mode 1.
            if (this.panel.mode != 1) {
                this.panel.setPlayPauseState(true);

                // Click event on the cell

                if (event.getTarget().getUserObject() != null) {
                    // Actors without a user object are skipped, because the object holds the row
                    // index that is cast here.
                    int newOffset = (Integer) event.getTarget().getUserObject();
                    float listScrollOffset = this.panel.list
                            .getScrollY();
                    // keep the list where it is while selecting
                    this.panel.list.setAutoScroll(false);
                    this.panel.listModel.select(newOffset);
                    this.panel.list.setScrollY(listScrollOffset);

                    ((BoardScreen) GameController.currentScreen).selectCell(newOffset, false, true);
                }
            }
        }
    }
