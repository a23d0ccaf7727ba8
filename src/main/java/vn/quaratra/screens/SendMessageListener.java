/*
 * Callback that ignores its argument and asks the chat screen to send its message.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

//send message
class SendMessageListener implements ActionCallback {
    final ChatScreen screen;

    SendMessageListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        screen.sendMessage();
    }
}
