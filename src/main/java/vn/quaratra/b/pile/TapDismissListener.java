/*
 * Lets a tap dismiss the end-of-round state. When waiting is set and no dialog is open, it clears
 * waiting and resets the table.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class TapDismissListener extends ActorGestureListener {
    private final CatteScreen table;

    TapDismissListener(CatteScreen table) {
        this.table = table;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);

        // Only dismiss when no dialog is open
        if (this.table.waiting && AbstractScreen.dialogs.size == 0) {
            // Clearing waiting makes later taps do nothing until something sets it again, as
            // ArrangeCardsAction does.
            this.table.waiting = false;
            this.table.resetTable(true);
        }
    }
}
