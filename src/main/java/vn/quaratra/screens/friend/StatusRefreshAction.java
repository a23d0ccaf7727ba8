/*
 * One-shot action that runs the screen's nearbyListener with null and returns true, so it
 * completes after one act.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.Action;

class StatusRefreshAction extends Action
{
    final FriendSearchScreen owner;

    StatusRefreshAction(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta)
    {
        owner.nearbyListener.actionPerformed(null);
        return true;
    }
}
