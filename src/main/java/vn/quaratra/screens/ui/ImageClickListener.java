package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;

class ImageClickListener extends ClickListener {
	final AsyncRegionImage owner;

	ImageClickListener(AsyncRegionImage paramAsyncRegionImage) {
		this.owner = paramAsyncRegionImage;
	}

	public boolean touchDown(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		// Dims while held. Returning the super result lets ClickListener track the press and call
		// clicked().
		this.owner.getColor().a = 0.7f;
		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2,
				paramInt1, paramInt2);
	}

	public void touchUp(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1,
				paramInt2);
		this.owner.getColor().a = 1f;
	}

	public void touchDragged(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt) {
		super.touchDragged(paramInputEvent, paramFloat1, paramFloat2, paramInt);
		// Any drag restores full alpha, even if the touch is still down.
		this.owner.getColor().a = 1f;
	}

	public void clicked(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2) {
		// onClick() runs before the owner is passed to clickListener.
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
		GameController.onClick();

		if (this.owner.clickListener != null)
			this.owner.clickListener.actionPerformed(this.owner);
	}
}
