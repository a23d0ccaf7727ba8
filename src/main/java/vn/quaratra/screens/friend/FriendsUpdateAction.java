/*
 * One-shot scene2d action that feeds FacebookFriends.getAllFriends to the screen's
 * contactsListener and returns true, so it finishes after its first act.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.Action;

class FriendsUpdateAction extends Action
{
    final FriendSearchScreen owner;

    FriendsUpdateAction(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta)
    {
        owner.contactsListener.actionPerformed(FacebookFriends.getAllFriends());
        return true;
    }
}
