/*
 * Handles taps on the chat input. Every tap expands the ChatPanel, and if the current lobby screen
 * is showing its popup, the listener asks that screen to hide it and passes a callback that brings
 * the keyboard back.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class ChatInputTapListener extends ActorGestureListener {
    final ChatPanel owner;

    ChatInputTapListener(ChatPanel newOwner) {
        super();
        this.owner = newOwner;
    }

    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        owner.setExpanded(true);
        // The room lobby gets ChatHideCallback, which also resets the smile button; the table
        // lobby gets ChatClearCallback, which only reopens the keyboard. Both callbacks reach the
        // panel through this listener's owner field.
        if (GameController.game.getCurrentScreen() == GameController.screens.roomLobbyScreen) {
            if (GameController.screens.roomLobbyScreen.isPopupShown()) {
                GameController.screens.roomLobbyScreen.showPopupPanel(false, null, new ChatHideCallback(this));
            }
        } else if (GameController.game.getCurrentScreen() == GameController.screens.tableLobbyScreen) {
            if (GameController.screens.tableLobbyScreen.isPopupShown()) {
                GameController.screens.tableLobbyScreen.showPopupPanel(false, null, new ChatClearCallback(this));
            }
        }
    }
}
