/*
 * Toggles the current lobby screen's popup from the smile button. On touch-down it passes the
 * inverse of isPopupShown to notifyScreenState with auto true, so a hidden popup is shown and a
 * shown one is hidden. Screens other than the room and table lobbies are left alone, and the base
 * touchDown always runs.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class ChatTouchDownListener extends ActorGestureListener {
    final ChatPanel owner;

    ChatTouchDownListener(ChatPanel newOwner) {
        super();
        this.owner = newOwner;
    }

    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (GameController.game.getCurrentScreen() == GameController.screens.roomLobbyScreen) {
            owner.notifyScreenState(!GameController.screens.roomLobbyScreen.isPopupShown(), true);
        } else if (GameController.game.getCurrentScreen() == GameController.screens.tableLobbyScreen) {
            owner.notifyScreenState(!GameController.screens.tableLobbyScreen.isPopupShown(), true);
        }
        super.touchDown(event, x, y, pointer, button);
    }
}
