/*
 * Decides whether to load more friends. While the list shows fewer rows than FacebookFriends
 * holds, it asks the screen for more; once the counts match or the list holds more, loading stops.
 * Example: 20 rows shown out of 45 loads more.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class ListStateListener implements ActionCallback
{
    final FriendSearchScreen owner;

    ListStateListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        int listCount = owner.friendList.getItemCount();
        int count = FacebookFriends.getAllFriends().size();
        if (listCount < count)
        {
            owner.loadMoreFacebookFriends();
        }
        else
        {
            owner.friendList.stopLoading();
        }
    }
}
