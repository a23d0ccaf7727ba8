/*
 * Switches the screen to the tab whose index arrives as an Integer parameter; a null parameter
 * fails on unboxing and any other type fails the cast.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class PageListener implements ActionCallback
{
    final FriendSearchScreen owner;

    PageListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        owner.showTab((Integer)param);
    }
}
