/*
 * Each tap, whatever its count or button, logs a line and passes the screen's commonGroup to
 * addActorEntry.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import vn.me.util.AppLog;

class PokerGroupAltTapListener extends ActorGestureListener {
    final OpenPokerScreen screen;

    PokerGroupAltTapListener(OpenPokerScreen screen1) {
        super();
        screen = screen1;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        AppLog.info("OpenPokerScreen", "click group3 ");

        screen.addActorEntry(screen.commonGroup);
    }
}
