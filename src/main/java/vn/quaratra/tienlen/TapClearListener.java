/*
 * A tap listener that starts the next round once a round has ended. When roundEnded is set and no
 * dialog blocks the screen, it clears the flag and calls resetRound.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;
import vn.me.util.AppLog;

class TapClearListener extends ActorGestureListener {
    final TienLenScreen screen;

    TapClearListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        AppLog.info("TienLenScreen", "click cham xoa bai");
        // Dialogs count as clear when the static dialog list is empty or the screen reports them
        // closed. Because roundEnded is cleared before the reset, a second tap does nothing.
        if (screen.roundEnded && (AbstractScreen.dialogs.size == 0 || screen.areDialogsClosed())) {
            screen.roundEnded = false;
            screen.resetRound();
        }
    }
}
