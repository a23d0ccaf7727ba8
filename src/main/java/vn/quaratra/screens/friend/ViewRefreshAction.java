/*
 * One-shot action that runs the screen's listListener with null and returns true, so it ends after
 * a single act.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.Action;

class ViewRefreshAction extends Action
{
    final FriendSearchScreen owner;

    ViewRefreshAction(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta)
    {
        owner.listListener.actionPerformed(null);
        return true;
    }
}
