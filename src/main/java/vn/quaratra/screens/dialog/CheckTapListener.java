/*
 * Tap handler for a friend row in InviteFriendsDialog. It plays the click feedback, flips the
 * tapped row's selection and keeps the select-all box in step before refreshing the texts.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class CheckTapListener extends ActorGestureListener {
    final InviteFriendsDialog owner;

    CheckTapListener(final InviteFriendsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void tap(final InputEvent event, final float x, final float y,
            final int count, final int button) {
        GameController.onClick();
        ((InviteFriendsDialog.FriendItem)event.getTarget()).toggle();
        // The box ends checked only when every friend is selected; e.g. 9 of 10 selected unchecks
        // it, and 10 of 10 checks it.
        if (this.owner.adapter.getSelectedCount() < this.owner.adapter.allFriends.size()) {
            this.owner.selectAllBox.setChecked(false);
        }
        else {
            this.owner.selectAllBox.setChecked(true);
        }
        this.owner.refreshTexts();
    }
}
