/*
 * Gesture listener that treats any tap, whatever its position, count or button, as a request for
 * the CardCarousel to step back one item.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class DialogTapListener extends ActorGestureListener {
	final CardCarousel owner;
	
	DialogTapListener(CardCarousel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		owner.retreat();
		
	}

}
