/*
 * Gesture listener for an invite row whose touch-down, touch-up and pan callbacks have empty
 * bodies. Attaching it therefore triggers no row action for those gestures, while the other
 * callbacks keep ActorGestureListener's defaults.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class EmptyGestureListener extends ActorGestureListener {
    final InviteFriendsDialog.FriendItem owner;

    EmptyGestureListener(final InviteFriendsDialog.FriendItem owner) {
        this.owner = owner;
    }

    @Override
    public void touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
    }

    @Override
    public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
    }

    @Override
    public void pan(final InputEvent event, final float x, final float y, final float deltaX, final float deltaY) {
    }
}
