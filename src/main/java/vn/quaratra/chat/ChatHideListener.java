/*
 * Click handler on the chat layer's full-screen overlay: a tap outside the chat box hides the
 * overlay, fades the box out and closes the input panel.
 */
package vn.quaratra.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.screens.ui.ChatInputPanel;

class ChatHideListener extends ClickListener {

    final ChatLayer owner;

    ChatHideListener(ChatLayer owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        owner.overlay.setVisible(false);
        owner.adjustPosition(true, false);
        // With immediate false this starts a 0.5 s fade-out of the box, clears keyboard focus and
        // stops the animator.
        owner.setPanelVisible(true, false);
        ChatInputPanel.hide();
    }
}
