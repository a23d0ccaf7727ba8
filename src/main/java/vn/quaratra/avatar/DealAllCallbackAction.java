/*
 * Runs once on the parent after the whole deal's delay: logs the time, detaches and resets the
 * deck card, then calls the caller's callback with a null argument.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.TimeUtils;

import vn.me.util.AppLog;

final class DealAllCallbackAction extends Action {
    final vn.me.a.screen.ActionCallback callback;

    DealAllCallbackAction(vn.me.a.screen.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean act(float delta) {
        AppLog.info(CardDealer.TAG, "chia xong hết! time: " + TimeUtils.millis());
        CardDealer.resetCard(CardDealer.deckCard);
        callback.actionPerformed(null);
        return true;
    }
}
