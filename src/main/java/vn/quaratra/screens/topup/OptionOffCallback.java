/*
 * Puts a TextureRegion given to onShow into the owning PaymentOptionItem's icon and ignores other
 * data. On onHide with non-null data, it resets that item to its placeholder icon.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class OptionOffCallback implements VisibilityListener {
	final PaymentOptionItem owner;

	OptionOffCallback(PaymentOptionItem owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(Object data) {
		if (data instanceof TextureRegion) {
			TextureRegion region = (TextureRegion) data;
			owner.setIconRegion(region);
		}
	}

	@Override
	public void onHide(Object data) {
		if (data != null) owner.resetIcon();
	}
}
