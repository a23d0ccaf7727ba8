/*
 * Scene2d action that runs the stored callback once with a null argument and then reports itself
 * finished.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.a.screen.ActionCallback;

class CallbackAction extends Action {
    final BaseScreen screen;
    final ActionCallback callback;

    CallbackAction(BaseScreen baseScreen, ActionCallback actionCallback) {
        screen = baseScreen;
        callback = actionCallback;
    }

    @Override
    public boolean act(float delta) {
        if (callback != null) {
            callback.actionPerformed(null);
        }
        // Returning true tells scene2d the action is complete, so it ends after this single act
        // call even when callback is null.
        return true;
    }
}
