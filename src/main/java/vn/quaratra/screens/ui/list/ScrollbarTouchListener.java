/*
 * Handles presses and drags on the owner's scrollbars. A press on a knob claims the owner's single
 * activePointer; touchDragged then turns knob movement into a scroll fraction, and touchUp ends
 * the drag through endDrag. A press on the track outside the knob instead scrolls by one
 * horizontalStep or verticalStep. Any press or mouse move reveals the scrollbars, and a press also
 * takes the stage's scroll focus.
 */
package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ScrollbarTouchListener extends InputListener {
    final ListRefreshOptions owner;

    ScrollbarTouchListener(ListRefreshOptions listRefreshOptions) {
        owner = listRefreshOptions;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {
        // Only one drag runs at a time, so presses are refused while any pointer owns one. A
        // first-pointer press with a non-primary mouse button is ignored as well.
        if (owner.activePointer != -1) {
            return false;
        } else if (pointer == 0 && button != 0) {
            return false;
        }

        owner.getStage().setScrollFocus(owner);

        if (!owner.scrollbarsVisible) {
            owner.showScrollbars();
        }

        // With nothing to scroll, the press is declined after the scrollbars are shown, so other
        // listeners can still take it.
        if (owner.scrollRange == 0) {
            return false;
        }

        // Check if the mouse is inside the horizontal scrollbar tracker area.
        if (owner.horizontalEnabled && owner.horizontalTrack.contains(x, y)) {
            event.stop();
            owner.showScrollbars();
            if (owner.horizontalKnob.contains(x, y)) {
                owner.dragStart.set(x, y);
                dragOffset = owner.horizontalKnob.x;
                owner.horizontalDragging = true;
                owner.activePointer = pointer;
            } else {
                // A click left of the knob moves settling back by one horizontalStep, and a click
                // right of it moves settling forward by one.
                owner.scrollToX(owner.settling + (x < owner.horizontalKnob.x ? -owner.horizontalStep : owner.horizontalStep));
            }
            return true;
        }

        // Check if the mouse is inside the vertical scrollbar tracker area.
        if (owner.verticalEnabled && owner.verticalTrack.contains(x, y)) {
            event.stop();
            owner.showScrollbars();
            if (owner.verticalKnob.contains(x, y)) {
                owner.dragStart.set(x, y);
                dragOffset = owner.verticalKnob.y;
                owner.verticalDragging = true;
                owner.activePointer = pointer;
            } else {
                // Stage y grows upward, so a click below the knob adds verticalStep to scrollY and
                // a click above it subtracts verticalStep.
                owner.scrollToY(owner.scrollY + (y < owner.verticalKnob.y ? 1 : -1) * owner.verticalStep);
            }
            return true;
        }

        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {
        if (pointer == owner.activePointer) {
            owner.endDrag();
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer != owner.activePointer) {
            return;
        }

        if (owner.horizontalDragging) {
            // dragOffset builds up the knob position, which is then clamped between the track
            // start and the track end minus the knob width. For example, with a track at x 0 and
            // width 200 and a knob 40 wide, an offset of 190 clamps to 160 and gives a fraction of
            // 160/160 = 1.
            dragOffset += x - owner.dragStart.x;
            float left = Math.max(owner.horizontalTrack.x, dragOffset);
            float right = Math.min(owner.horizontalTrack.x + owner.horizontalTrack.width - owner.horizontalKnob.width, left);
            float range = owner.horizontalTrack.width - owner.horizontalKnob.width;
            // The range is zero when the knob fills the track; skipping that case avoids dividing
            // by zero.
            if (range != 0) {
                owner.setHorizontalFraction((right - owner.horizontalTrack.x) / range);
            }
            // Moving dragStart to the current point makes the next delta count only the new
            // movement.
            owner.dragStart.set(x, y);
        } else if (owner.verticalDragging) {
            dragOffset += y - owner.dragStart.y;
            float top = Math.max(owner.verticalTrack.y, dragOffset);
            float bottom = Math.min(owner.verticalTrack.y + owner.verticalTrack.height - owner.verticalKnob.height, top);
            float range = owner.verticalTrack.height - owner.verticalKnob.height;
            if (range != 0) {
                // The fraction is inverted because a knob at the top of the track, with the
                // highest y, must map to fraction 0.
                owner.setVerticalFraction(1 - (bottom - owner.verticalTrack.y) / range);
            }
            owner.dragStart.set(x, y);
        }
    }

    @Override
    public boolean mouseMoved(InputEvent event, float x, float y) {
        if (!owner.scrollbarsVisible) {
            owner.showScrollbars();
        }
        // Returning false leaves mouse-move events free for other listeners.
        return false;
    }

    /**
     * Unclamped knob position along the track being dragged, seeded from the knob's position on
     * press.
     */
    private float dragOffset;
}
