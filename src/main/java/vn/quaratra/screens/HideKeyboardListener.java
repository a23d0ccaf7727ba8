/*
 * Callback that first hides the chat input's on-screen keyboard and then has the chat screen send
 * its message.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class HideKeyboardListener implements ActionCallback {
    final ChatScreen screen;
    HideKeyboardListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        screen.inputBox.label.getOnscreenKeyboard().show(false);
        screen.sendMessage();
    }
}
