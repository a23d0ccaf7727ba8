/*
 * Click listener for a request row's delete button: it stops the press so ancestor actors such as
 * the row never receive it, and on click runs the row's deleteAction with the delete button as
 * argument.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DeleteClickListener extends ClickListener {
	final FriendRequestRow owner;

	DeleteClickListener(FriendRequestRow owner) {
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		event.stop();
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.deleteAction != null)
			owner.deleteAction.actionPerformed(owner.deleteButton);
	}
}
