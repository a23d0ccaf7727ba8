/*
 * Fills the screen's friend list from a list of Facebook friends, adding at most the first 20. The
 * full list is kept in the friends field, and the list view is cleared before anything is added.
 * With more than 20 entries only indices 0 to 19 are added, and nulls among them are dropped.
 * Otherwise the whole list is added as is, and an empty list also sets the empty-text message.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.friend.Friend;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

import java.util.ArrayList;
import java.util.List;

class FacebookFriendsListener implements ActionCallback
{
    List<Friend> friends;
    final FriendSearchScreen owner;

    FacebookFriendsListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        // Example: 45 friends add indices 0 to 19 only, while 20 friends take the else branch and
        // all 20 are added.
        final int pageSize = 20;

        friends = (List<Friend>)param;
        int size = friends.size();
        Gdx.app.log("Facebook Friend", "size = " + size);
        owner.friendList.clear();
        if (size > pageSize)
        {
            Gdx.app.log("Facebook Friend", "th\u00eam tru?c 20 th?ng v\u00e0o listView");
            List<Friend> subFriends = new ArrayList<Friend>(0);
            for (int i = 0; i < pageSize; i++)
            {
                if (friends.get(i) != null)
                {
                    subFriends.add(friends.get(i));
                }
            }
            owner.addFacebookFriends(subFriends);
        }
        else
        {
            if (size == 0)
            {
                owner.friendList.setEmptyText(MessageText.getText(892));
            }
            Gdx.app.log("Facebook Friend", "Ch? c\u00f3 " + size + " th?ng b?n Facebook");
            owner.addFacebookFriends(friends);
        }
    }
}
