/*
 * Click handler that runs the standard ClickListener bookkeeping, then removes the NoHu history
 * dialog from its parent so the modal disappears.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseDialogListener extends ClickListener {
	final NoHuDialog dialog;

	CloseDialogListener(final NoHuDialog history) {
		super();
		this.dialog = history;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		dialog.remove();
	}

}
