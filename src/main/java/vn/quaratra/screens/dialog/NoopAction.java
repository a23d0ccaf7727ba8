/*
 * A scene2d action whose act returns true at once, so it finishes on its first frame without
 * changing the actor.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class NoopAction extends Action {
    final InviteFriendsDialog owner;

    NoopAction(final InviteFriendsDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(final float delta) {
        return true;
    }
}
