/*
 * Callback that rebuilds the friends list from the game controller's player list. It keeps players
 * whose title contains the search field text, ignoring case, and shows that list alone in the list
 * container. Each match becomes a user card with swipe turned off, a badge holding that seat's
 * unread count, and a tap listener that opens the entry. An empty search field instead refreshes
 * the screen's normal lists.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.graphics.Color;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.ui.UserCard;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;

//filters the player list by the search field text
class SearchFilterListener implements ActionCallback {

    final ChatScreen screen;
    SearchFilterListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void actionPerformed(Object obj) {

        if (screen.searchField.getText().length() > 0) {
            screen.friendsList.clearSubItems();
            for (int i = 0; i < GameController.playerList.size; i++) {
                PlayerModel playerModel = GameController.playerList.get(i);
                if (playerModel == null) {
                    continue;
                }
                String name = playerModel.getTitle();
                // Case-insensitive substring match: the search "an" matches the title "Ann". Each
                // non-null player must have a non-null title.
                if (name.toLowerCase().contains(screen.searchField.getText().toLowerCase())) {
                    ChatRecord entry = screen.buildEntry(playerModel);
                    UserCard card = new UserCard(screen.sidePanel.getWidth(), screen.createButtonStyle(), Color.WHITE, entry);
                    card.setSwipeEnabled(false);
                    card.setBadgeCount(GameController.getUnreadCountFrom(playerModel.seat));
                    card.tapListener = new SearchResultSelectListener(this);
                    screen.friendsList.addSubItem(card);
                }
            }

            // The container is emptied before the friends list is added, so only the search
            // results stay visible.
            screen.listContainer.clear();
            screen.listContainer.addActor(screen.friendsList);

        } else {
            screen.refreshLists();
        }
    }
}
