/*
 * Last step of a toast's animation: hides the toast and then fires the caller's callback with a
 * null key, finishing in the same frame.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.a.screen.ActionCallback;

class ResultHideAction extends Action {
    final TaiXiuResultToast owner;
    final ActionCallback callback;

    ResultHideAction(TaiXiuResultToast owner, ActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean act(float delta) {
        owner.setVisible(false);
        callback.actionPerformed(null);
        return true;
    }
}
