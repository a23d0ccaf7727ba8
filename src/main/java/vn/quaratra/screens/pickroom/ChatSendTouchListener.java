/*
 * Sends chat when the send button is touched down rather than on release. Non-empty text is sent
 * and cleared, and then the lobby panel is animated closed with notifyScreenState(false, false);
 * the base touchDown runs afterwards in every case.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.util.Utils;

class ChatSendTouchListener extends ActorGestureListener {
    final ChatPanel owner;

    ChatSendTouchListener(ChatPanel newOwner) {
        super();
        this.owner = newOwner;
    }

    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!Utils.isEmpty(owner.getInputBox().getText())) {
            owner.sendChat(owner.getInputBox().getText());
            owner.notifyScreenState(false, false);
        }
        super.touchDown(event, x, y, pointer, button);
    }
}
