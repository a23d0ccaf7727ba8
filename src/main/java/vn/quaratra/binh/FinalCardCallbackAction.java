/*
 * Behaves like DelayedTableCallbackAction apart from its log text: one act plays POONG, then runs
 * the callback with null unless the screen is fast-forwarding, in which case touch on the root is
 * re-enabled and pending animations are cleared instead.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class FinalCardCallbackAction extends Action {
    final BinhScreen table;
    final ActionCallback callback;

    FinalCardCallbackAction(BinhScreen screen, ActionCallback actionCallback) {
        super();
        table = screen;
        callback = actionCallback;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.POONG);
        if (table.fastForward) {
            table.getRoot().setTouchable(Touchable.enabled);
            AppLog.info("BinhScreen", "chan play card cuoi");
            if (table.pendingAnimations.size > 0) {
                table.pendingAnimations.clear();
            }
        } else {
            callback.actionPerformed(null);
        }
        // True marks the action finished, so act runs only once.
        return true;
    }
}
