/*
 * Scene2d action that shows the chat screen's badge once and finishes on that same act call.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedCloseAction extends Action {
    final ChatScreen screen;

    DelayedCloseAction(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public boolean act(float delta) {
        screen.showBadge();
        return true;
    }
}
