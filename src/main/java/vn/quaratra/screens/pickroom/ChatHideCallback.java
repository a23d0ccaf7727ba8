/*
 * Passed when a chat tap hides the room lobby popup; it resets the smile button to its unpressed
 * image and reopens the chat keyboard.
 */
package vn.quaratra.screens.pickroom;

import vn.me.a.screen.ActionCallback;

class ChatHideCallback implements ActionCallback {
    final ChatInputTapListener owner;

    ChatHideCallback(ChatInputTapListener newOwner) {
        super();
        this.owner = newOwner;
    }

    public void actionPerformed(Object object) {
        owner.owner.setSendPressed(false);
        owner.owner.inputField.label.showKeyboard();
    }
}
