/*
 * Send action for the chat input panel: reads the typed text and, if it is not empty, sends it,
 * records it as recent, clears the field and closes the chat UI the same way ChatHideListener
 * does.
 */
package vn.quaratra.chat;

import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.ui.ChatInputPanel;
import vn.quaratra.screens.ui.RecentChatPanel;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class ChatSendListener implements ActionCallback {

    final ChatLayer owner;

    ChatSendListener(ChatLayer owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object actor) {
        String msg = ChatInputPanel.getInstance().inputField.getText();
        // Empty input does nothing, and the chat UI stays open.
        if (!Utils.isEmpty(msg)) {
            // The text goes both to BoardCommands.setBoardName, with the current screen's zone and
            // table ids, and to sendChatToPlayer, for the current user's seat.
            BoardCommands.setBoardName(GameController.currentScreen.zoneId, GameController.currentScreen.tableId, msg);
            GameController.currentScreen.sendChatToPlayer(GameController.currentUser.seat, msg);
            RecentChatPanel.getInstance().addRecent(msg);
            // Cleared before closing, so the next open starts with an empty field.
            ChatInputPanel.getInstance().inputField.setText("");
            owner.adjustPosition(true, false);
            owner.setPanelVisible(true, false);
            owner.overlay.setVisible(false);
            ChatInputPanel.hide();
        }
    }
}
