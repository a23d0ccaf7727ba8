/*
 * Filters the screen's lists by the search field's text. When the tab bar has tabs, results go
 * into the placeholder list, which is cleared, made active as list 3 and shown with a loading
 * circle. The tab count then picks the source: one tab searches every Facebook friend, and two
 * tabs search the items already in the nearby list. Matching is a case-insensitive substring test
 * on each item's title, and an empty term switches back to the list numbered by the tab count.
 * With no tabs, the term goes to the contacts list's own search.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.friend.Friend;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.models.FacebookFriendItem;
import vn.quaratra.models.FriendItem;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

import java.util.ArrayList;

class SearchListener implements ActionCallback
{
    final FriendSearchScreen owner;

    SearchListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        String term = owner.searchField.getText();
        // The tab count, not the selected tab, decides which source is searched. A count above 2
        // matches no case and leaves the placeholder empty.
        if (owner.tabBar.getCount() > 0)
        {
            owner.showLoadingCircle(true, owner.placeholderList);
            owner.placeholderList.clear();
            // The placeholder is shown and emptied before filtering, so a term with no matches
            // leaves an empty list in view.
            owner.setActiveList(3);
            if (!Utils.isEmpty(term))
            {
                switch (owner.tabBar.getCount())
                {
                    case 1:
                    {
                        // Each friend is wrapped in a new FriendItem so its title can be compared,
                        // and the whole list is scanned again on every search.
                        ArrayList<Friend> friends = (ArrayList<Friend>)(ArrayList)FacebookFriends.getAllFriends();
                        owner.placeholderList.setItemType(6);

                        if (friends != null && friends.size() > 0)
                        {
                            final int size = friends.size();
                            Array<DisplayItem> result = new Array<DisplayItem>(0);
                            for (int i = 0; i < size; i++)
                            {
                                DisplayItem item = new FriendItem();
                                ((FriendItem)item).setFriend(friends.get(i));
                                // Both sides are lower-cased, so the term "blue" matches the title
                                // "Team Blue".
                                if (item.getTitle().toLowerCase().contains(term.toLowerCase()))
                                {
                                    result.add(item);
                                }
                            }
                            // Items are set only when something matched; otherwise the placeholder
                            // stays cleared.
                            if (result.size > 0)
                            {
                                owner.placeholderList.setItems(result.toArray(FriendItem.class));
                                owner.placeholderList.refreshItems();
                            }
                        }
                        break;
                    }
                    case 2:
                    {
                        // Only items the nearby list already holds are filtered, so only pages
                        // loaded so far are searched.
                        Array absResult = owner.nearbyList.getItems();
                        owner.placeholderList.setItemType(7);
                        if (absResult != null && absResult.size > 0)
                        {
                            Array<DisplayItem> result = new Array<DisplayItem>(0);
                            for (int i = 0; i < absResult.size; i++)
                            {
                                DisplayItem item = (DisplayItem)absResult.get(i);
                                // Null entries are skipped; every entry must be a DisplayItem.
                                if (item != null && item.getTitle().toLowerCase().contains(term.toLowerCase()))
                                {
                                    result.add(item);
                                }
                            }
                            if (result.size > 0)
                            {
                                // Matches are copied into a FacebookFriendItem array, so every
                                // matching element must be of that type or the copy fails.
                                owner.placeholderList.setItems(result.toArray(FacebookFriendItem.class));
                                owner.placeholderList.refreshItems();
                            }
                        }
                        break;
                    }
                }
            }
            else
            {
                // An empty term skips filtering and makes active the list numbered by the tab
                // count, 1 or 2 for the two cases above.
                owner.setActiveList(owner.tabBar.getCount());
            }
            // The loading circle is hidden and load completion is signalled on every tab path,
            // including an empty term.
            owner.showLoadingCircle(false, owner.placeholderList);
            owner.placeholderList.onLoadComplete();
        }
        else
        {
            owner.contactsList.search(term);
        }
    }
}
