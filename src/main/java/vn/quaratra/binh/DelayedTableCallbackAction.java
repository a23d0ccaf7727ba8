/*
 * One-shot scene2d action that plays the POONG effect on its first act. It then either runs the
 * stored callback with a null argument or, when the screen is fast-forwarding, skips the callback,
 * re-enables touch on the root and drops any pending animations.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class DelayedTableCallbackAction extends Action {
    final BinhScreen table;
    final ActionCallback callback;

    DelayedTableCallbackAction(BinhScreen screen, ActionCallback actionCallback) {
        super();
        table = screen;
        callback = actionCallback;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.POONG);
        if (table.fastForward) {
            table.getRoot().setTouchable(Touchable.enabled);
            AppLog.info("BinhScreen", "chan play card ");
            if (table.pendingAnimations.size > 0) {
                table.pendingAnimations.clear();
            }
        } else {
            callback.actionPerformed(null);
        }
        // Returning true ends the action after this single step.
        return true;
    }
}
