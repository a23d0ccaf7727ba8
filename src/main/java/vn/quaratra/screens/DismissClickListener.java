/*
 * Click listener that removes the chat screen's dim image. It then hides the suggestions when the
 * top table is attached, and closes the panel when a popup is shown.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

//click dismiss
class DismissClickListener extends ClickListener {
    final ChatScreen screen;

    DismissClickListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.dimImage.remove();
        if (screen.topTable.hasParent()) {
            screen.setSuggestionsVisible(false);
        }
        if (screen.isPopupShown()) {
            screen.setPanelOpen(false);
        }
    }
}
