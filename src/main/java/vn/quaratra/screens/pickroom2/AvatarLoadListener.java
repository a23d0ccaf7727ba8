/*
 * Handles an avatar image becoming ready. A TextureRegion payload becomes the card's highlight
 * drawable. The card is then resized and laid out again, and the caller's callback runs.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

class AvatarLoadListener implements VisibilityListener {
	final PlayerCard card;
	final ActionCallback callback;

	AvatarLoadListener(PlayerCard card, ActionCallback callback) {
		this.card = card;
		this.callback = callback;
	}

	@Override
	public void onShow(Object data) {
		// Any other payload is ignored, so the callback fires only after a real image arrives.
		if (data instanceof TextureRegion) {
			TextureRegionDrawable drawable = new TextureRegionDrawable((TextureRegion) data);
			card.highlight.setDrawable(drawable);
			card.highlight.setSize(card.highlight.getDrawable().getMinWidth(), card.highlight
					.getDrawable().getMinHeight());
			card.highlight.layout();

			card.buildActors();
			card.layoutChildren();

			callback.actionPerformed(null);
		}
	}

	/**
	 * Hiding needs no work.
	 */
	@Override
	public void onHide(Object data) {
	}
}
