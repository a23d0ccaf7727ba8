/*
 * Plain listener that refreshes the owning InfoDialog's scroll arrows on any event sent to the
 * scroll pane.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

class ScrollStateListener implements EventListener {
    final InfoDialog dialog;

    ScrollStateListener(final InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handle(Event event) {
        dialog.updateScrollArrows();
        // Returning false leaves the event unhandled, so the pane's own listeners and the gesture
        // listener still get it.
        return false;
    }
}
