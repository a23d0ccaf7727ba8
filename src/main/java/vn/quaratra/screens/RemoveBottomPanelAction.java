/*
 * Scene2d action that detaches the static bottom panel shared through BaseScreen, then runs the
 * optional callback with null. It finishes on its first act call.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.a.screen.ActionCallback;

class RemoveBottomPanelAction extends Action {
    final BaseScreen screen;
    final ActionCallback callback;

    RemoveBottomPanelAction(BaseScreen baseScreen, ActionCallback actionCallback) {
        screen = baseScreen;
        callback = actionCallback;
    }

    @Override
    public boolean act(float delta) {
        BaseScreen.bottomPanel.remove();
        if (callback != null) {
            callback.actionPerformed(null);
        }
        return true;
    }
}
