/*
 * Tap handler that clears a shown result. It acts only while showingResult is set and either no
 * dialog exists or areDialogsClosed reports true; it then drops the flag and resets the round.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;
import vn.me.util.AppLog;

class ClearTapListener extends ActorGestureListener {

    final PokerHkScreen owner;

    ClearTapListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
        super.tap(event, x, y, count, button);
        if (this.owner.showingResult) {
            if (AbstractScreen.dialogs.size == 0 || this.owner.areDialogsClosed()) {
                // The flag is cleared before resetRound, so further taps do nothing until
                // showingResult is set again.
                this.owner.showingResult = false;
                this.owner.resetRound();
                AppLog.info(this.owner.logTag2, "click cham xoa");
            }
        }
    }

}
