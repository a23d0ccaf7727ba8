/*
 * Gesture listener that, after the base tap handling, sends action 4 with no amount for the
 * screen's zone and table on every tap.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class RequestTapListener extends ActorGestureListener {

    final LiengScreen screen;

    RequestTapListener(LiengScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        LiengRequest.sendAction(screen.zoneId, screen.tableId, (byte) 4, -1);
    }
}
