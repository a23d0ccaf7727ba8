/*
 * Expands the ChatPanel when its input gains keyboard focus and may collapse it when focus is
 * lost.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

import vn.quaririx.iwin.GameController;

class ChatFocusListener extends FocusListener {
    final ChatPanel owner;

    ChatFocusListener(ChatPanel newOwner) {
        super();
        this.owner = newOwner;
    }

    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        if (focused) {
            owner.setExpanded(true);
        } else {
            // Losing focus collapses the panel only on the room lobby or table lobby screen, and
            // only while that screen shows no popup. On any other screen, or with a popup up, the
            // panel keeps its width.
            if (GameController.game.getCurrentScreen() == GameController.screens.roomLobbyScreen) {
                if (!GameController.screens.roomLobbyScreen.isPopupShown()) {
                    owner.setExpanded(false);
                }
            } else if (GameController.game.getCurrentScreen() == GameController.screens.tableLobbyScreen) {
                if (!GameController.screens.tableLobbyScreen.isPopupShown()) {
                    owner.setExpanded(false);
                }
            }
        }
    }
}
