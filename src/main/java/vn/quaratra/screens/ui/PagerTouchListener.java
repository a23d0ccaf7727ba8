/*
 * Drags the page container with the finger and, on release, snaps to a neighbouring page once the
 * drag has passed swipeThreshold. touchDown records the start points, brings every page to full
 * alpha and clears dragging. touchDragged moves the container, held back at the end pages by
 * edgeLimit. touchUp picks the page unless a fling already moved it.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class PagerTouchListener extends InputListener {

	final PagedGroup 		pager;
	private int 			targetPage;
	private Vector2 		touchStart = new Vector2();
	private Vector2 		containerStart = new Vector2();

	PagerTouchListener(PagedGroup pagedGroup) {
		this.pager = pagedGroup;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// the first pointer only reacts to the primary button
		if (pointer == 0 && button != 0) {
			return false;
		}

		touchStart.set(x, y);
		// The container's x at touch-down is the base that each drag offset is added to.
		containerStart.set(pager.pageContainer.getX(), pager.pageContainer.getY());
		pager.dragging = false;

		for (int i = 0; i < pager.pages.size; i++) {
			pager.pages.get(i).addAction(Actions.alpha(1f, 0.2f, Interpolation.linear));
		}

		// Returning true keeps this listener receiving the drag and up events of this touch.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (!pager.dragging && pager.dragOffset != 0) {
			targetPage = pager.currentPage;
			// The offset is taken modulo pageWidth. For example, with pageWidth 400 and threshold
			// 80, a drag of +100 goes back a page, but +450 leaves 50 and stays.
			if (pager.dragOffset % pager.pageWidth > pager.swipeThreshold) {
				targetPage--;
			} else if (pager.dragOffset % pager.pageWidth < -pager.swipeThreshold) {
				targetPage++;
			}

			if (pager.dragOffset != 0) {
				pager.moveToPage(targetPage);
			}

			pager.dragOffset = 0;
		} else {
			// This runs when a fling already snapped or when there was no drag.
			pager.onPageChanged(pager.currentPage);
		}
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		pager.dragOffset = x - touchStart.x;

		// limit overscroll at the first and last page
		if (pager.currentPage == 0) {
			// A single page is bounded both ways; otherwise the first page limits only a rightward
			// drag.
			if (pager.pages.size == 1) {
				pager.dragOffset = Math.max(-pager.edgeLimit, pager.dragOffset);
			}
			pager.dragOffset = Math.min(pager.edgeLimit, pager.dragOffset);
		} else if (pager.currentPage == pager.pages.size - 1) {
			pager.dragOffset = Math.max(-pager.edgeLimit, pager.dragOffset);
		}

		pager.pageContainer.setX(containerStart.x + pager.dragOffset);
	}

}
