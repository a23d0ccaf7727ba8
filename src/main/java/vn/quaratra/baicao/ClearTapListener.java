/*
 * A tap listener that starts a new round when the screen is waiting and either no dialog exists or
 * all dialogs are closed.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;
import vn.me.util.AppLog;

class ClearTapListener extends ActorGestureListener {

    final BaiCaoScreen screen;

    ClearTapListener(BaiCaoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        AppLog.info("BaiCaoScreen", "click cham xoa bai");
        if (this.screen.waiting && (AbstractScreen.dialogs.size == 0 || this.screen.areDialogsClosed())) {
            // waiting is cleared before resetRound, so further taps do nothing until the flag is
            // set again.
            this.screen.waiting = false;
            this.screen.resetRound();
        }
    }
}
