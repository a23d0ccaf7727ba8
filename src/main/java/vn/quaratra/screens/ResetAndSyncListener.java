/*
 * Callback that clears the chat screen's scroll list and then asks the network service to request
 * the friend list.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ResetAndSyncListener implements ActionCallback {
    final ChatScreen screen;
    ResetAndSyncListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        screen.scrollList.clear();
        NetworkService.requestFriendList();
    }
}
