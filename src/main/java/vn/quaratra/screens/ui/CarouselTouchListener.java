/*
 * Handles press, drag and release on the carousel. touchDown records the touch point and content
 * position. touchDragged moves content by the finger's horizontal offset, held to maxDrag at the
 * ends, and copies it to PickRoomScreen.listContent. touchUp snaps one page when the drag passed
 * swipeThreshold, or updates the selected colour when there was no drag. It shares index,
 * dragging, dragOffset and settled with the owner and the fling listener.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import vn.quaratra.screens.pickroom2.PickRoomScreen;

class CarouselTouchListener extends InputListener {
	private int snapIndex;

	final CarouselGroup owner;
	private Vector2 startPosition = new Vector2();
	private Vector2 startTouch = new Vector2();

	CarouselTouchListener(CarouselGroup owner) {
		this.owner = owner;
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Only pointer 0 with a non-primary button is refused. Returning true makes the stage send
		// the drag and release to this listener.
		if ((pointer == 0) && (button != 0))
			return false;

		this.startTouch.set(x, y);
		this.startPosition.set(this.owner.content.getX(), this.owner.content.getY());

		this.owner.dragging = true;
		this.owner.settled = false;

		for (int i = 0; i < this.owner.pages.size; i++) {
			this.owner.pages.get(i).addAction(Actions.alpha(1, 0.2F, Interpolation.linear));
		}
		return true;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if ((!owner.dragging || owner.dragOffset == 0)) {
			owner.updateSelectedColor(this.owner.index);
		} else {
			snapIndex = this.owner.index;
			// Java's % keeps the dividend's sign. With pageWidth 600 and threshold 120, a drag of
			// +150 goes to the previous page, while -700 leaves -100 and stays put.
			if (owner.dragOffset % owner.pageWidth > owner.swipeThreshold) {
				snapIndex = (snapIndex - 1);
			} else if (owner.dragOffset % owner.pageWidth < -owner.swipeThreshold) {
				snapIndex = (snapIndex + 1);
			}

			if (owner.dragOffset != 0)
				this.owner.scrollToPage(snapIndex);
			owner.dragOffset = 0;
		}

		this.owner.dragging = false;
		this.owner.settled = true;
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		this.owner.dragOffset = (x - this.startTouch.x);
		// On the first page only rightward drag is capped, and a lone page is capped both ways. On
		// the last page leftward drag is capped.
		if (this.owner.index == 0) {
			if (this.owner.pages.size == 1) {
				this.owner.dragOffset = Math.max(-this.owner.maxDrag, this.owner.dragOffset);
			}
			this.owner.dragOffset = Math.min(this.owner.maxDrag, this.owner.dragOffset);
		} else if (this.owner.index == this.owner.pages.size - 1) {
			this.owner.dragOffset = Math.max(-this.owner.maxDrag, this.owner.dragOffset);
		}

		float contentX = this.startPosition.x + this.owner.dragOffset;
		this.owner.content.setX(contentX);
		this.owner.dragging = true;
		this.owner.settled = false;
		PickRoomScreen.listContent.addAction(Actions.moveTo(contentX, owner.content.getY(), 0.025f, Interpolation.linear));
	}
}
