/*
 * One-shot action that runs the screen's facebookListener with null and returns true, so it is
 * removed after a single act.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.Action;

class ListRefreshAction extends Action
{
    final FriendSearchScreen owner;

    ListRefreshAction(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta)
    {
        owner.facebookListener.actionPerformed(null);
        return true;
    }
}
