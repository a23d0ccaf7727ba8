/*
 * Passed when a chat tap hides the table lobby popup; it reopens the keyboard on the chat input,
 * reached through the tap listener's panel.
 */
package vn.quaratra.screens.pickroom;

import vn.me.a.screen.ActionCallback;

class ChatClearCallback implements ActionCallback {
    final ChatInputTapListener owner;

    ChatClearCallback(ChatInputTapListener newOwner) {
        super();
        this.owner = newOwner;
    }

    public void actionPerformed(Object object) {
        owner.owner.inputField.label.showKeyboard();
    }
}
