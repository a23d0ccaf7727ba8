/*
 * Delete callback for one chat record shown as a user card. It deletes the record's stored
 * messages for the current user's seat, drops the record from the screen's entry list, removes the
 * card from its list item and refreshes the lists.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.database.DatabaseService;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.screens.ui.UserCard;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;

class ChatRecordDeleteListener implements ActionCallback{
    final ChatScreen screen;
    final ChatRecord record;
    final int index;
    final FilterableList.ListItem listItem;
    final UserCard card;

    ChatRecordDeleteListener(ChatScreen chatScreen, ChatRecord chatRecord, int index1, FilterableList.ListItem item1, UserCard userCard) {
        screen = chatScreen;
        record = chatRecord;
        index = index1;
        listItem = item1;
        card = userCard;
    }

    @Override
    public void actionPerformed(Object obj) {
        if (record != null) {
            // Only index 0 triggers the deletion. Any other index, or a null record, makes this
            // callback do nothing.
            if (index == 0) {
                DatabaseService.getInstance().deleteMessages(record.id, GameController.currentUser.seat, null);
                // removeValue with true compares by identity, so only this exact record instance
                // is dropped, not an equal copy.
                screen.entryList.removeValue(record, true);
                listItem.removeSubItem(card);
                screen.refreshLists();
            }
        }
    }
}
