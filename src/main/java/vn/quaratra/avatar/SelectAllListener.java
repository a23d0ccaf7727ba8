/*
 * Copies the select-all box's checked state onto every user through InviteAdapter.selectAll
 * whenever the user clicks the box.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectAllListener extends ClickListener {
	final InvitationLayer owner;

	SelectAllListener(InvitationLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.adapter.selectAll(owner.selectAllBox.isChecked());
	}
}
