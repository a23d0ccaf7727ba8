/*
 * Callback that hides the chat screen's suggestions before showing the notice dialog through the
 * dialog utility, ignoring its argument.
 */
package vn.quaratra.screens;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class NoticeDialogListener implements ActionCallback {
    final ChatScreen screen;
    NoticeDialogListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        screen.setSuggestionsVisible(false);
        DialogUtil.showNoticeDialog();
    }
}
