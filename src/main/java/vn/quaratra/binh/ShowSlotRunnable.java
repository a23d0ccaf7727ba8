/*
 * Makes the screen's slotActor visible and turns touch back on for the whole root group.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class ShowSlotRunnable implements Runnable {
    final BinhScreen table;

    ShowSlotRunnable(BinhScreen screen) {
        table = screen;
    }

    @Override
    public void run() {
        table.slotActor.setVisible(true);
        table.getRoot().setTouchable(Touchable.enabled);
    }

}
