/*
 * Passes the received friends list, taken as an untyped List, to the screen's showContacts; any
 * parameter that is not a List fails the cast.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

import java.util.List;

class FriendListListener implements ActionCallback
{
    final FriendSearchScreen owner;

    FriendListListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        final List xmpFriends = (List)param;
        owner.showContacts(xmpFriends);
    }
}
