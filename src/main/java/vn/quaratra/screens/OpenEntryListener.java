/*
 * Callback that casts its argument to a chat record and has the chat screen open it, so the
 * argument must be a ChatRecord.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;

//open entry
class OpenEntryListener implements ActionCallback {

    final ChatScreen screen;
    OpenEntryListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        ChatRecord record = (ChatRecord) obj;
        screen.openEntry(record);
    }
}
