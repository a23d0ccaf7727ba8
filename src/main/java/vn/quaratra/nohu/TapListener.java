/*
 * Moves the card carousel on by one step on every tap, whatever the position, tap count or button.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class TapListener extends ActorGestureListener {
	private final CardCarousel owner;

	TapListener(CardCarousel owner) {
		this.owner = owner;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		owner.advance();
	}
}
