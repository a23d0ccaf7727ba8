/*
 * Turns first-pointer touches into drags of a CardCarousel. touchDown accepts only when scrolling
 * is enabled, clears dragOffset and starts the drag. Each touchDragged moves by the whole-pixel
 * delta since the last point and makes that point the new start. touchUp ends the drag even if
 * scrolling was disabled in the meantime.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class CardTouchListener extends InputListener {
	final CardCarousel cardGroup;

	CardTouchListener(CardCarousel cardGroup) {
		this.cardGroup = cardGroup;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (cardGroup.scrollEnabled && pointer <= 0) {
			cardGroup.dragOffset.set(0, 0);
			cardGroup.onDragStart(x, y);
			// Returning true lets this listener receive the drag and up events that follow.
			return true;
		}
		return false;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (cardGroup.scrollEnabled && pointer <= 0) {
			cardGroup.isDragging = true;
			// drag by whole pixels only
			cardGroup.dragBy((int) (x - cardGroup.dragStart.x), (int) (y - cardGroup.dragStart.y));
			cardGroup.dragStart.set(x, y);
		}

	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer <= 0) {
			cardGroup.onDragEnd();
			cardGroup.isDragging = false;
		}
	}
}
