/*
 * Lays out the nearby list again when it exists. Before the screen creates that list, the action
 * does nothing instead of failing on null.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class LayoutListener implements ActionCallback
{
    final FriendSearchScreen owner;

    LayoutListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        if (owner.nearbyList != null)
        {
            owner.nearbyList.layout();
        }
    }
}
