/*
 * When shown, it replaces the owning GameSlotPanel's button "up" image with the given
 * TextureRegion. Hiding does nothing. Data that is not a TextureRegion makes the cast throw,
 * because nothing checks the type first.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.a.screen.VisibilityListener;

class ButtonIconCallback implements VisibilityListener {
	final GameSlotPanel owner;

	ButtonIconCallback(GameSlotPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onShow(Object data) {
		owner.style.up = new TextureRegionDrawable((TextureRegion) data);
	}

	@Override
	public void onHide(Object data) {
	}
}
