/*
 * Gesture listener on one hand slot. A single tap or a medium fling reveals that slot's card, and
 * a double tap or a fast fling reveals all cards.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SlotSwipeListener extends ActorGestureListener {
	private final BaiCaoTable table;
	private final int slot;

	SlotSwipeListener(BaiCaoTable table, int index) {
		this.table = table;
		this.slot = index;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (count == 1) {
			table.revealCard(slot);
		} else if (count == 2) {
			table.revealAllCards();
		}
	}

	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		float velX = Math.abs(velocityX);
		// Only horizontal speed counts: over 100 and under 500 reveals one card, 500 or more
		// reveals all, and 100 or less does nothing.
		if (velX > 100 && velX < 500) {
			table.revealCard(slot);
		} else if (velX >= 500) {
			table.revealAllCards();
		}
	}
}
