/*
 * Action callback that ignores its parameter and calls FriendListItem.sendPendingInvites; it keeps
 * the owner screen but does not use it.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class ClearContactsListener implements ActionCallback
{
    final FriendSearchScreen owner;

    ClearContactsListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        FriendListItem.sendPendingInvites();
    }
}
