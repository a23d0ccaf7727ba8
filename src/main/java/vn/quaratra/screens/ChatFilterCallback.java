package vn.quaratra.screens;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.PlayerModel;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;

//used for filtering
class ChatFilterCallback implements ActionCallback {
    //list we are filtering
    final Array list;
    final ChatScreen screen;

    ChatFilterCallback(ChatScreen chatScreen, Array filter) {
        screen = chatScreen;
        list = filter;
    }

    /**
     * message is null or an Array of ChatRecord; with null, every list stays emptied.
     */
    @Override
    public void actionPerformed(Object message) {
        //remove all entries
        if (screen.entryList == null) {
            screen.entryList = new Array<>();
        } else {
            screen.entryList.clear();
        }

        screen.recentList.clearSubItems();
        screen.contactList.clearSubItems();
        if (message != null) {
            // The cleared array is replaced by the incoming one rather than refilled.
            screen.entryList = (Array<ChatRecord>) message;
            //then filter accordingly
            screen.entryList = screen.filterEntries(screen.entryList, list);
            //add these entries
            screen.fillEntries(screen.entryList, screen.recentList, 0);
            screen.refreshLists();
        }

        //players from the filter list matched against the current entries
        Array<PlayerModel> playerModels = NewFriendScreen.filterFriends(list, screen.entryList);
        //now just create entries for our array
        Array<ChatRecord> temp = new Array<>(0);
        // filterFriends may return null, and then the contacts section gets no entries.
        if (playerModels != null) {
            for (PlayerModel playerModel1 : playerModels) {
                ChatRecord chatRecord1 = screen.buildEntry(playerModel1);
                temp.add(chatRecord1);
            }

        }

        //finally add these entries
        screen.fillEntries(temp, screen.contactList, 1);
        // Runs on both paths, so the contact list is redrawn even when message is null.
        screen.scrollList.layout();
    }
}
