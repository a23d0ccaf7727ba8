/*
 * Clears the friend list's empty text and asks FacebookFriends for the friend list. The screen's
 * contactsListener is passed as the receiver of the result.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class FacebookRequestListener implements ActionCallback
{
    final FriendSearchScreen owner;

    FacebookRequestListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        Gdx.app.log(owner.getScreenName(), "request danh s\u00e1ch b?n Facebook , l?y m?t l?n h?t lu\u00f4n");
        owner.friendList.setEmptyText("");
        // Request the whole Facebook friend list at once
        FacebookFriends.requestFriends(true, owner.contactsListener);
    }
}
