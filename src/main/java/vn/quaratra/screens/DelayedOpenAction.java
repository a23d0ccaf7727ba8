/*
 * Scene2d action that hides the chat screen's badge once and returns true, so it finishes
 * immediately.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedOpenAction extends Action {

    final ChatScreen screen;

    DelayedOpenAction(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public boolean act(float delta) {
        screen.hideBadge();
        return true;
    }
}
