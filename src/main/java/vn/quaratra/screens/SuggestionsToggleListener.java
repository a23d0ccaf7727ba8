/*
 * Callback that toggles the suggestions pane: it is shown when it has no parent and hidden when it
 * is attached. On iOS it returns at once and leaves the pane unchanged.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

//hide/show suggestions menu
class SuggestionsToggleListener implements ActionCallback {
    final ChatScreen screen;
    SuggestionsToggleListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        if (Gdx.app.getType() == Application.ApplicationType.iOS)
            return;

        screen.setSuggestionsVisible(!screen.suggestionsPane.hasParent());
    }
}
