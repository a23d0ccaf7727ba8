/*
 * Callback that stops any running actions on the second content group. It then shows the panel
 * when the group's x is below zero and hides it otherwise.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

//opens and closes side panel
class SidePanelSlideListener implements ActionCallback {
    final ChatScreen screen;
    SidePanelSlideListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        screen.contentGroup2.clearActions();
        if (screen.contentGroup2.getX() < 0) {
            screen.showPanel();
        } else {
            screen.hidePanel2();
        }
    }
}
