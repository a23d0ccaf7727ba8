/*
 * Pan handler for InviteFriendsDialog's friend list. On each pan it moves the list by the drag's
 * vertical delta and then sets its Y to ScreenMetrics.cellSize, so every pan event leaves the list
 * at that height.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.screens.ScreenMetrics;

class PanListener extends ActorGestureListener {
    final InviteFriendsDialog owner;

    PanListener(final InviteFriendsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void pan(final InputEvent event, final float x, final float y, final float deltaX, final float deltaY) {
        this.owner.friendList.moveBy(0.0f, deltaY);
        this.owner.friendList.setY(ScreenMetrics.cellSize);
    }
}
