/*
 * Item listener for the invite list: a tap calls GameController.onClick, toggles the tapped row's
 * user, then syncs the select-all box.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class RowTapListener extends ActorGestureListener {
	final InvitationLayer owner;

	RowTapListener(InvitationLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.onClick();
		InvitationLayer.InviteCell a = (InvitationLayer.InviteCell) event.getTarget();
		a.updateSelection();
		// Checked only when every user is selected, so 4 of 5 unchecks it; setChecked sends no
		// click, so SelectAllListener does not run again.
		if (owner.adapter.countSelected() < owner.adapter.users.size()) {
			owner.selectAllBox.setChecked(false);
		} else {
			owner.selectAllBox.setChecked(true);
		}
	}
}
