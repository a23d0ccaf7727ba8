/*
 * Reacts to the select-all check box. When it is checked, a pending invite is queued by Facebook
 * id for every friend without a username, and the friend list is laid out again so its rows
 * reflect that. When it is unchecked, all pending invites are cleared.
 */
package vn.quaratra.screens.friend;

import iwin.vn.json.message.friend.Friend;
import vn.me.a.screen.ActionCallback;

import java.util.ArrayList;
import java.util.Iterator;

class InvitePickListener implements ActionCallback
{
    final FriendSearchScreen owner;

    InvitePickListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        if (owner.selectAllCheckBox.isChecked())
        {
            // The double cast lets the untyped list be iterated as Friend, and an element of
            // another type fails on assignment. Null entries are skipped, and only friends with a
            // null or empty username are queued.
            Iterator<Friend> it = ((ArrayList<Friend>)(ArrayList)FacebookFriends.getAllFriends()).iterator();
            while (it.hasNext())
            {
                Friend friend = it.next();
                if (friend != null)
                {
                    if (friend.username == null || friend.username.length() == 0)
                    {
                        FriendListItem.addPendingInvite(friend.facebookId);
                    }
                }
            }

            owner.friendList.layout();
        }
        else
        {
            FriendListItem.clearPendingInvites();
        }
    }
}
