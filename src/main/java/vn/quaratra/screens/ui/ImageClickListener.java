/*
 * Press feedback and click forwarding for AsyncRegionImage. Alpha drops to 0.7 while a pointer is
 * down and returns to 1 on release or on any drag. A completed click calls GameController.onClick,
 * then the image's clickListener with the image itself.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;

class ImageClickListener extends ClickListener {
	final AsyncRegionImage owner;

	ImageClickListener(AsyncRegionImage owner) {
		this.owner = owner;
	}

	public boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		this.owner.getColor().a = 0.7f;
		return super.touchDown(event, x, y,
				pointer, button);
	}

	public void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer,
				button);
		this.owner.getColor().a = 1f;
	}

	public void touchDragged(InputEvent event, float x,
			float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
		// Any drag restores full alpha, even one that stays inside the image, while ClickListener
		// may still count the release as a click.
		this.owner.getColor().a = 1f;
	}

	public void clicked(InputEvent event, float x,
			float y) {
		super.clicked(event, x, y);
		GameController.onClick();

		if (this.owner.clickListener != null)
			this.owner.clickListener.actionPerformed(this.owner);
	}
}
